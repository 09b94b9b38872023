/*
 * Holds state for the whole process. onCreate publishes the instance for static access and loads
 * the stored user, copying its token into Constant.TOKEN, or an empty string when there is no user
 * or token. Screens read and replace the user, cart lists, categories, areas and index data
 * through the accessors. The cart is read from the local database on first request and dropped
 * whenever the user changes.
 */
package com.sg.soldaza.common;

import android.app.Activity;
import android.app.Application;

import com.sg.soldaza.common.db.CarDao;
import com.sg.soldaza.common.db.UserDao;
import com.sg.soldaza.common.domain.Area;
import com.sg.soldaza.common.domain.CarItem;
import com.sg.soldaza.common.domain.CateGson;
import com.sg.soldaza.common.domain.IndexGson;
import com.sg.soldaza.common.domain.Region;
import com.sg.soldaza.common.domain.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null only before the Application has been created.
     */
    private static MyApplication instance;
    private List<Activity> activities = new LinkedList<>();
    private List<CarItem> carItems;
    /**
     * Starts as an empty list rather than null, so callers can read it before any set.
     */
    private List<CarItem> combItems = new ArrayList<>();
    private User user;
    private Region region;
    private CateGson cateGson;
    private List<Area> areas;
    private IndexGson indexGson;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        user = new UserDao(this).getUser();
        // The token is never left null: it falls back to "" when no user or token is stored.
        Constant.TOKEN = user != null && user.getToken() != null ? user.getToken() : "";
    }

    /**
     * Activities that are finishing are pruned before each add, so the list holds only live ones
     * plus the new entry. Removing through the iterator avoids the ConcurrentModificationException
     * that removing through the list would cause.
     */
    public void addActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * 购物车，按需从本地数据库读取当前用户的商品
     */
    public List<CarItem> getCarItems() {
        // Loaded once and cached. setCarItems replaces the cached list and setUser clears it.
        if (carItems == null) {
            carItems = new CarDao(this).getCarItem();
        }
        return carItems;
    }

    public void setCarItems(List<CarItem> carItems) {
        this.carItems = carItems;
    }

    public List<CarItem> getCombItems() {
        return combItems;
    }

    public void setCombItems(List<CarItem> combItems) {
        this.combItems = combItems;
    }

    public User getCurrentUser() {
        return user;
    }

    /**
     * Nulling carItems makes the next getCarItems reload from CarDao, so the cart follows the
     * newly set user.
     */
    public void setUser(User user) {
        this.user = user;
        carItems = null;
    }

    public Region getRegion() {
        return region;
    }

    public CateGson getCateGson() {
        return cateGson;
    }

    public void setCateGson(CateGson cateGson) {
        this.cateGson = cateGson;
    }

    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public IndexGson getIndexGson() {
        return indexGson;
    }

    public void setIndexGson(IndexGson indexGson) {
        this.indexGson = indexGson;
    }
}
