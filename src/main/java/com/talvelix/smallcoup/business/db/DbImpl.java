/*
 * Keeps one lazily created handle to the xUtils database named CoupHistory and serves CoupEntity
 * rows from it. getInstance builds the single instance, and its constructor opens the database.
 * getInfoList reloads every row into one shared static list and returns that same list, and update
 * inserts an entity only when its id is not stored yet. If opening fails, db stays null, so reads
 * return the current list or zero.
 */
package com.talvelix.smallcoup.business.db;

import com.talvelix.smallcoup.base.utils.log.L;
import com.talvelix.smallcoup.business.entity.CoupEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbImpl {
    /**
     * Shared across calls: each successful getInfoList clears and refills this same list, so a
     * list handed out earlier changes with later loads.
     */
    private static List<CoupEntity> infoList = new ArrayList<>();
    private DbManager db;
    /**
     * volatile so the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile DbImpl instance;

    public static DbImpl getInstance() {
        if (instance == null) {
            synchronized (DbImpl.class) {
                if (instance == null) {
                    instance = new DbImpl();
                }
            }
        }
        return instance;
    }


    private DbImpl() {
        //初始化数据库
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("CoupHistory")//数据库名
                .setDbVersion(1)//这个版本号为1
                ;
        try {
            // On DbException db stays null, and the read methods then skip their queries.
            db = x.getDb(daoConfig);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public List<CoupEntity> getInfoList() {
        try {
            if (db != null) {
                List<CoupEntity> rows = db.selector(CoupEntity.class).findAll();
                long count = db.selector(CoupEntity.class).count();
                if (infoList == null) {
                    infoList = new ArrayList<>();
                }
                if (infoList != null) {
                    infoList.clear();
                }
                if (rows != null) {
                    infoList.addAll(rows);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return infoList;
    }

    /**
     * Counts the stored rows; the shared list is left as it is.
     */
    public long getHistoryCount() {
        long count = 0L;
        try {
            if (db != null) {
                count = db.selector(CoupEntity.class).count();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        return count;
    }

    public void update(CoupEntity coupEntity) {
        try {
            // Looks for a row whose coup_id column equals the entity's id; if one exists it is
            // left untouched, otherwise saveBindingId inserts the entity.
            CoupEntity existing = db.selector(CoupEntity.class).where("coup_id", "=", Integer.valueOf(coupEntity.getId())).findFirst();
            if (existing == null) {
                db.saveBindingId(coupEntity);
            }
            L.e("--------插入成功----------->" + coupEntity.getCoupName());
        } catch (DbException e) {
            L.e("--------插入失败----------->" + coupEntity.getCoupName());

            e.printStackTrace();
        }
    }

}
