package com.huawei.hms.audioeditor.sdk.store.database;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoMaster;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoSession;
import com.huawei.hms.audioeditor.sdk.store.database.dao.HaeProjectBeanDao;
import com.huawei.hms.audioeditor.sdk.store.database.util.MyOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Drafts are saved, found by id and replaced in the project table; an upgrade keeps them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProjectDaoTest {
    @Test
    public void draftsAreSavedReplacedFoundAndKeptOnUpgrade() {
        MyOpenHelper helper = new MyOpenHelper(RuntimeEnvironment.getApplication(), "drafts.db", null);
        DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();
        session.insertOrReplace(new HaeProjectBean("p1", 1, 2, 3000, 10, "first", null, "/p1.json"));
        session.insertOrReplace(new HaeProjectBean("p2", 1, 2, 4000, 10, "second", null, "/p2.json"));
        session.insertOrReplace(new HaeProjectBean("p1", 1, 5, 3500, 10, "renamed", null, "/p1.json"));

        List<HaeProjectBean> found = session.queryBuilder(HaeProjectBean.class)
                .where(HaeProjectBeanDao.Properties.ID.eq("p1")).list();
        assertEquals(1, found.size());
        assertEquals("renamed", found.get(0).getName());
        assertEquals(2, session.loadAll(HaeProjectBean.class).size());

        Database db = session.getDatabase();
        helper.onUpgrade(db, 2, DaoMaster.SCHEMA_VERSION);
        session.clear();
        assertEquals(3500, session.load(HaeProjectBean.class, "p1").getDuration());
        assertEquals(2, session.loadAll(HaeProjectBean.class).size());
    }
}
