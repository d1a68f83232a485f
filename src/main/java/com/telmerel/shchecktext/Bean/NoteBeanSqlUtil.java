package com.telmerel.shchecktext.Bean;

import com.telmerel.shchecktext.AD.MyApp;

import java.util.List;

/**
 * The notes in the database, through the DaoSession that MyApp opened.
 */
public class NoteBeanSqlUtil {
    private static final NoteBeanSqlUtil mInstance = new NoteBeanSqlUtil();

    public static NoteBeanSqlUtil getInstance() {
        return mInstance;
    }

    private NoteBeanDao getDao() {
        return MyApp.getInstance().getDaoSession().getNoteBeanDao();
    }

    /**
     * Stores a new note, or replaces the row of a note that is already stored.
     */
    public void add(NoteBean noteBean) {
        getDao().insertOrReplace(noteBean);
    }

    public List<NoteBean> searchAll() {
        return getDao().queryBuilder().orderAsc(NoteBeanDao.Properties.SortNum).list();
    }

    public NoteBean searchByID(String noteID) {
        return getDao().queryBuilder().where(NoteBeanDao.Properties.NoteID.eq(noteID)).unique();
    }

    public void delByID(String noteID) {
        getDao().deleteInTx(getDao().queryBuilder().where(NoteBeanDao.Properties.NoteID.eq(noteID)).list());
    }
}
