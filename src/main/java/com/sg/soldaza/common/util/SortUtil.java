/*
 * Builds the five sort options. Each pairs a display label with a query-string suffix to append to
 * a list URL. The first, default entry has an empty suffix and is the only one marked selected.
 */
package com.sg.soldaza.common.util;

import com.sg.soldaza.common.domain.Sort;

import java.util.ArrayList;
import java.util.List;

public class SortUtil {

	public static List<Sort> getSorts() {
		String[] names = { "默认", "按销量从高到低", "按销量从低到高", "按价格从高到低", "按价格从低到高" };
		// Must stay index-aligned with names, since the loop reads keys[i] for each label.
		String[] keys = { "", "&sort=sales_volume&order=DESC",
				"&sort=sales_volume&order=ASC", "&sort=shop_price&order=DESC",
				"&sort=shop_price&order=ASC" };
		List<Sort> sorts = new ArrayList<Sort>();
		for (int i = 0; i < names.length; i++) {
			Sort sort = new Sort();
			sort.setName(names[i]);
			sort.setKey(keys[i]);
			if (i == 0) {
				sort.setSelect(1);
			}
			sorts.add(sort);
		}
		return sorts;
	}

}
