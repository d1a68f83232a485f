package com.telmerel.shchecktext.Bean;

import com.telmerel.shchecktext.AD.MyApp;

import java.util.List;

/**
 * The tags in the database, through the DaoSession that MyApp opened.
 */
public class TagBeanSqlUtil {
    private static final TagBeanSqlUtil mInstance = new TagBeanSqlUtil();

    public static TagBeanSqlUtil getInstance() {
        return mInstance;
    }

    private TagBeanDao getDao() {
        return MyApp.getInstance().getDaoSession().getTagBeanDao();
    }

    /**
     * Stores a new tag, or replaces the row of a tag that is already stored.
     */
    public void add(TagBean tagBean) {
        getDao().insertOrReplace(tagBean);
    }

    public List<TagBean> searchAll() {
        return getDao().queryBuilder().list();
    }

    /**
     * Removes the tags of that name.
     */
    public void delByID(String name) {
        getDao().deleteInTx(getDao().queryBuilder().where(TagBeanDao.Properties.Name.eq(name)).list());
    }
}
