/*
 * Writes the area list to the database on a new thread, but only once Constant.IFFINISH is true.
 * It polls the flag every 30 seconds, and starts writing at once if the flag is already set.
 */
package com.sg.soldaza.common.util;

import android.content.Context;

import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.db.DBManager;
import com.sg.soldaza.common.domain.Area;

import java.util.List;

public class UpdateRegion {
public static void update(final List<Area> response,final Context context){
	new Thread(new Runnable() {
		
		@Override
		public void run() {
			while(!Constant.IFFINISH){
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The DBManager is created on this background thread with the captured context.
			DBManager manager = new DBManager(context);
			manager.updateAreaIdByList(response);
		}
	}).start();
}

}
