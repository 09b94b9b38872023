/*
 * Stores the shopping cart in the SQLite table shopcar, with one row per added goods entry tagged
 * with the current user's username. savaCar inserts a row and returns its id, and getCarItem reads
 * the current user's rows back into CarItem objects. The update and delete methods select rows by
 * goodsid. Each method takes its connection from the shared DbOpenHelper and closes it when done,
 * so every call opens the database afresh.
 */
package com.sg.soldaza.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sg.soldaza.common.MyApplication;
import com.sg.soldaza.common.domain.CarItem;
import com.sg.soldaza.common.domain.User;

import java.util.ArrayList;
import java.util.List;

public class CarDao {

    private DbOpenHelper dbHelper;

    public CarDao(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * Null optional fields and a missing user are left out of values, so those columns take
     * whatever default the table gives them. Returns 0 when the database is not open; otherwise it
     * returns the id read back from last_insert_rowid().
     */
    public int savaCar(CarItem carItem) {
        int id = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        if(carItem.getAttrids()!=null) values.put("attrids",carItem.getAttrids());
        if(MyApplication.getInstance().getCurrentUser()!=null) values.put("username", MyApplication.getInstance().getCurrentUser().getUsername());
        values.put("goodsid",carItem.getGoodsid());
        if(carItem.getPic()!=null) values.put("pic",carItem.getPic());
        values.put("num",carItem.getNum());
        values.put("price",carItem.getPrice());
        if(carItem.getAttrname()!=null) values.put("attrname",carItem.getAttrname());
        if(carItem.getRegionname()!=null) values.put("regionname",carItem.getRegionname());
        if(carItem.getGoodsname()!=null) values.put("goodsname",carItem.getGoodsname());
        values.put("regionId",carItem.getRegionId());
        values.put("catid",carItem.getCatid());
        if (db.isOpen()) {
            db.insert("shopcar", null, values);
            // last_insert_rowid() belongs to this connection, so it must be read before closeDB.
            // The query yields one row per table row, all with the same value, and only the first
            // is read.
            Cursor c = db.rawQuery("select last_insert_rowid() from shopcar", null);
            if (c.moveToFirst()) {
                id = c.getInt(0);
            }
            c.close();
            dbHelper.closeDB();
        }
        return id;
    }

    public List<CarItem> getCarItem() {
        List<CarItem> carItems = new ArrayList<>();
        User user = MyApplication.getInstance().getCurrentUser();
        // With no logged-in user, nothing is queried and the empty list is returned.
        if(user!=null){
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if (db.isOpen()) {
                Cursor c = db.rawQuery("select * from shopcar where username=? order by id asc", new String[]{String.valueOf(user.getUsername())});
                while (c.moveToNext()) {
                    CarItem carItem = new CarItem();
                    int id = c.getInt(c.getColumnIndex("id"));
                    int goodsid = c.getInt(c.getColumnIndex("goodsid"));
                    String pic = c.getString(c.getColumnIndex("pic"));
                    int num = c.getInt(c.getColumnIndex("num"));
                    double price = c.getDouble(c.getColumnIndex("price"));
                    String attrname = c.getString(c.getColumnIndex("attrname"));
                    String attrids = c.getString(c.getColumnIndex("attrids"));
                    int regionid = c.getInt(c.getColumnIndex("regionId"));
                    int catid = c.getInt(c.getColumnIndex("catid"));
                    String regionname = c.getString(c.getColumnIndex("regionname"));
                    String goodsname = c.getString(c.getColumnIndex("goodsname"));

                    int isover = c.getInt(c.getColumnIndex("isover"));
                    carItem.setId(id);
                    carItem.setGoodsid(goodsid);
                    carItem.setPic(pic);
                    carItem.setNum(num);
                    carItem.setAttrids(attrids);
                    carItem.setAttrname(attrname);
                    carItem.setPrice(price);
                    carItem.setRegionId(regionid);
                    carItem.setCatid(catid);
                    carItem.setRegionname(regionname);
                    carItem.setIsover(isover);
                    carItem.setGoodsname(goodsname);
                    // Rows with isover 0 are put at the front one at a time, which reverses their
                    // ascending id order, while the others are appended in order. For example, ids
                    // 1 (isover 0), 2 (1) and 3 (0) come out as 3, 1, 2.
                    if(carItem.getIsover()==0){
                        carItems.add(0,carItem);
                    }else {
                        carItems.add(carItem);
                    }
                }
                c.close();
                db.close();
            }
        }
        return carItems;
    }

    /**
     * id is compared with goodsid, not with the row id, and the condition has no username, so the
     * matching row of every user gets isover 1.
     */
    public void updateOver(int id){
        SQLiteDatabase dba = dbHelper.getReadableDatabase();
        if (dba.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("isover",1);
            String[] ss = new String[]{String.valueOf(id)};
            dba.update("shopcar",values,"goodsid=?",ss);
            dba.close();
        }
    }

    /**
     * Matches both goodsid and the current username; a logged-in user is required, because
     * getCurrentUser() is dereferenced without a check.
     */
    public void updateNum(int id,int num) {
        SQLiteDatabase dba = dbHelper.getReadableDatabase();
        if (dba.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("num",num);
            String[] ss = new String[]{String.valueOf(id),MyApplication.getInstance().getCurrentUser().getUsername()};
            dba.update("shopcar",values,"goodsid=? and username=?",ss);
            dba.close();
        }
    }

    /**
     * Removes every row of the current user with this goodsid; like updateNum, it needs a
     * logged-in user.
     */
    public void deleteCarItem(int id) {
        SQLiteDatabase dba = dbHelper.getReadableDatabase();
        if (dba.isOpen()) {
            String[] strings = new String[]{String.valueOf(id),MyApplication.getInstance().getCurrentUser().getUsername()};
            dba.delete("shopcar","goodsid=? and username=?" ,strings);
            dba.close();
        }
    }
}
