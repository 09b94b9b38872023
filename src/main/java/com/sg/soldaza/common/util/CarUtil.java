/*
 * Removes every selected item from the application's in-memory cart list in a single pass, and
 * deletes each one from the DAO by its goods id.
 */
package com.sg.soldaza.common.util;

import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.db.CarDao;
import com.sg.soldaza.common.domain.CarItem;

import java.util.Iterator;

public class CarUtil {

	/**
	 * 下单后把选中的商品从购物车(本地数据库和内存)中移除
	 */
	public static void clearCar(CarDao dao) {
		Iterator<CarItem> it = MyApplication.getInstance().getCarItems().iterator();
		while (it.hasNext()) {
			CarItem item = it.next();
			if (item.isselect()) {
				dao.deleteCarItem(item.getGoodsid());
				// Iterator.remove is used because removing from the list directly during the loop
				// would throw ConcurrentModificationException.
				it.remove();
			}
		}
	}

}
