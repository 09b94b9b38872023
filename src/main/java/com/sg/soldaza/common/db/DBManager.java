/*
 * Keeps a local copy of the region tree in the SQLite table ecs_region. Each row holds a region
 * id, its parent id, a region type level and a name, plus an area_id that links it to a supplier
 * area. savaArea replaces the whole table, and the updateAreaId methods then fill in area_id. The
 * getters walk the tree by type or parent, and the canSelect checks test whether a region belongs
 * to a given area. Each method opens the shared database and closes it when done.
 */
package com.sg.soldaza.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.domain.Area;
import com.sg.soldaza.common.domain.Region;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private DbOpenHelper dbHelper;

    public DBManager(Context context) {
        dbHelper = DbOpenHelper.getInstance(context);
    }

    /**
     * 保存地址库
     *
     * @param areaList
     */
    public boolean savaArea(List<Region> areaList) {
        // Clears the table before inserting, so afterwards it holds only areaList; an empty list
        // leaves the table empty.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Log.d("总共的数量", "" + areaList.size() + "");
        if (db.isOpen()) {
            db.delete("ecs_region", null, null);
        }
        // One transaction wraps all the inserts, so they are committed together by
        // setTransactionSuccessful and endTransaction rather than one row at a time.
        db.beginTransaction();
        for (int i = 0; i < areaList.size(); i++) {
            Region area = areaList.get(i);
            ContentValues values = new ContentValues();
            Log.d("要存入的城市", "________________" + area.getRegion_name() + "______________________________________");
            values.put("region_id", area.getRegion_id());
            values.put("parent_id", area.getParent_id());
            values.put("region_type", area.getRegion_type());

            if (area.getRegion_name() != null) {
                values.put("region_name", area.getRegion_name());
            }
            if (db.isOpen()) {
                db.insert("ecs_region", null, values);
            }
            // Constant.IFFINISH becomes true only after the last element is inserted; with an
            // empty list it keeps its earlier value. The method returns true in every case.
            if (i == areaList.size() - 1) {
                Constant.IFFINISH = true;
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return true;
    }

    /**
     * Rows of region_type 1. Like the other getters, it fills only the id, parent id and name, not
     * region_type or area_id.
     */
    public List<Region> getProvince() {
        List<Region> areas = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor c = db.rawQuery("select * from ecs_region where region_type=1", null);
            while (c.moveToNext()) {
                Region area = new Region();
                int id = c.getInt(c.getColumnIndex("region_id"));
                int pid = c.getInt(c.getColumnIndex("parent_id"));
                String name = c.getString(c.getColumnIndex("region_name"));
                area.setRegion_id(id);
                area.setParent_id(pid);
                area.setRegion_name(name);
                areas.add(area);
            }
            c.close();
            db.close();
        }
        return areas;
    }

    /**
     * Sets area_id on the row whose region_id equals id.
     */
    public void updateAreaId( int id, int area_id) {
        SQLiteDatabase dba = dbHelper.getReadableDatabase();
        if (dba.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("area_id",area_id);
            String[] ss = new String[]{String.valueOf(id)};
            dba.update("ecs_region",values,"region_id=?",ss);
            dba.close();
        }
    }

    /**
     * Each Area's supplier id becomes the area_id of every one of its child regions. For example,
     * an Area with supplier id 7 and children 10 and 11 sets rows 10 and 11 to area_id 7. A single
     * ContentValues is reused because put replaces the same key each time, and the transaction
     * commits all updates together.
     */
    public void updateAreaIdByList(List<Area> areas) {
        SQLiteDatabase dba = dbHelper.getReadableDatabase();
        if (dba.isOpen()) {
            ContentValues values = new ContentValues();
            dba.beginTransaction();
            for (int i = 0; i < areas.size(); i++) {
                Area area = areas.get(i);
                List<Area.ChildrenEntity> lu = areas.get(i).getChildren();
                for (int j = 0; j < lu.size(); j++) {
                    values.put("area_id",area.getSuppliersid());
                    String[] ss = new String[]{String.valueOf(lu.get(j).getRegionid())};
                    dba.update("ecs_region",values,"region_id=?",ss);
                }
            }
            dba.setTransactionSuccessful();
            dba.endTransaction();
            dba.close();
        }
    }

    /**
     * Direct children of the given region id, in table order; returns an empty list when there are
     * none.
     */
    public List<Region> getByParentId(int id) {
        List<Region> areas = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor c = db.rawQuery("select * from ecs_region where parent_id=" + id, null);
            while (c.moveToNext()) {
                Region area = new Region();
                int id_ = c.getInt(c.getColumnIndex("region_id"));
                int pid = c.getInt(c.getColumnIndex("parent_id"));
                String name = c.getString(c.getColumnIndex("region_name"));
                area.setRegion_id(id_);
                area.setParent_id(pid);
                area.setRegion_name(name);
                areas.add(area);
            }
            c.close();
            db.close();
        }
        return areas;
    }

    /**
     * Returns null when no row matches; if several rows match, the last one read is kept because
     * the loop overwrites area.
     */
    public Region getRegion(int id) {
        Region area = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor c = db.rawQuery("select * from ecs_region where region_id=" + id, null);
            while (c.moveToNext()) {
                area = new Region();
                int id_ = c.getInt(c.getColumnIndex("region_id"));
                int pid = c.getInt(c.getColumnIndex("parent_id"));
                String name = c.getString(c.getColumnIndex("region_name"));
                area.setRegion_id(id_);
                area.setParent_id(pid);
                area.setRegion_name(name);
            }
            c.close();
            db.close();
        }
        return area;
    }

    /**
     * Appends the names of all matching rows, so a missing id gives an empty string rather than
     * null.
     */
    public String getRegionName(int id) {
        StringBuilder s = new StringBuilder();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor c = db.rawQuery("select * from ecs_region where region_id=" + id, null);
            while (c.moveToNext()) {
                String name = c.getString(c.getColumnIndex("region_name"));
                s.append(name);
            }
            c.close();
            db.close();
        }
        return s.toString();
    }

    /**
     * Looks up a region by region_type and exact region_name; returns null when absent and the
     * last match otherwise.
     */
    public Region getCityRegion(String name,int type){
        Region area = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db != null&&db.isOpen()) {
            Cursor c = db.rawQuery("select * from ecs_region where region_type=" + type +" and region_name=?", new String[]{String.valueOf(name)});
            while (c.moveToNext()) {
                area = new Region();
                int id_ = c.getInt(c.getColumnIndex("region_id"));
                int pid = c.getInt(c.getColumnIndex("parent_id"));
                String name_ = c.getString(c.getColumnIndex("region_name"));
                area.setRegion_id(id_);
                area.setParent_id(pid);
                area.setRegion_name(name_);
            }
            c.close();
            db.close();
        }
        return area;
    }

    /**
     * True when region cityid has area_id equal to areaid; the Region built in the loop only
     * serves as a found flag.
     */
    public boolean canSelect(int cityid,int areaid) {
        Region area = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db != null&&db.isOpen()) {
            Cursor c = db.rawQuery("select * from ecs_region where region_id=" + cityid +" and area_id="+areaid, null);
            while (c.moveToNext()) {
                area = new Region();
                int id_ = c.getInt(c.getColumnIndex("region_id"));
                int pid = c.getInt(c.getColumnIndex("parent_id"));
                String name_ = c.getString(c.getColumnIndex("region_name"));
                area.setRegion_id(id_);
                area.setParent_id(pid);
                area.setRegion_name(name_);
            }
            c.close();
            db.close();
        }
        return area!=null;
    }

    /**
     * Same test by name: true when a region_type 2 row named city has area_id equal to areaid.
     */
    public boolean canSelect(String city,int areaid) {
        Region area = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db != null&&db.isOpen()) {
            Cursor c = db.rawQuery("select * from ecs_region where region_type=2 and region_name=? and area_id="+areaid, new String[]{String.valueOf(city)});
            while (c.moveToNext()) {
                area = new Region();
                int id_ = c.getInt(c.getColumnIndex("region_id"));
                int pid = c.getInt(c.getColumnIndex("parent_id"));
                String name_ = c.getString(c.getColumnIndex("region_name"));
                area.setRegion_id(id_);
                area.setParent_id(pid);
                area.setRegion_name(name_);
            }
            c.close();
            db.close();
        }
        return area!=null;
    }

}
