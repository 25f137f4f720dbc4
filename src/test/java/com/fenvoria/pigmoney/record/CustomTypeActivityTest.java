/*
 * Drives the ledger manager and the expense-category manager under Robolectric, adding, renaming
 * and deleting entries through their grid cells, popups and confirm dialog. After each change it
 * checks the stored icons and the records that use them. Each test first writes one record, so a
 * rename can be seen to carry into stored records. It then works through add, duplicate or rename,
 * and delete in that order, because later steps look up cells by names set by earlier ones.
 */
package com.fenvoria.pigmoney.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.CustomTypeActivity;
import com.fenvoria.pigmoney.activity.CustomTypeActivity2;
import com.fenvoria.pigmoney.activity.MainActivity;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomTypeActivityTest {

    @Before
    public void setUp() {
        TestApp.paidUser();
    }

    /** Fills the add/edit popup of a cell: picture number picture, then name, then confirms. */
    private static void edit(AdapterView<?> grid, String cell, int picture, String name) {
        Bk.click(Bk.view(Bk.row(grid, cell), "rlItem"));
        // The editor popup is held in a local before the picture chooser opens, so the name field
        // and confirm button are looked up on the editor and not on the chooser, which
        // TestApp.popup() is asked for separately.
        View editor = TestApp.popup();
        Bk.click(Bk.view(editor, "ic_title"));
        // Callers number pictures from 1 but grid rows count from 0, so picture 7 clicks row 6;
        // the ledger test then expects the stored icon id icon_zb7 for it.
        Bk.click(Bk.view(Bk.row((AdapterView<?>) Bk.view(TestApp.popup(), "grid_view"), picture - 1), "rlItem"));
        ((TextView) Bk.view(editor, "ed_custom")).setText(name);
        Bk.click(Bk.view(editor, "btn_sure"));
    }

    private static void delete(android.app.Activity screen, AdapterView<?> grid, String cell) {
        // The right title button has to come first: the assertion below expects the row's delete
        // mark to be visible only after it, and the click on the latest dialog's right button
        // confirms the removal.
        Bk.click(screen, "btn_right");
        View row = Bk.row(grid, cell);
        assertEquals(View.VISIBLE, Bk.view(row, "iv_delete").getVisibility());
        Bk.click(Bk.view(row, "iv_delete"));
        Bk.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
    }

    @Test
    public void managesLedgers() throws Exception {
        MainActivity main = Bk.main();
        Bk.record(main, 1, "旅行账本", null, "餐饮", "15", "");
        // The ledger screen is built only after the record exists, so its grid already shows the
        // record's ledger as a cell that can be renamed.
        CustomTypeActivity screen = Robolectric.buildActivity(CustomTypeActivity.class).setup().get();
        AdapterView<?> grid = screen.findViewById(R.id.grid_view);

        edit(grid, "新增账本", 7, "装修账本");
        // Ledger icons are stored and queried under key 3.
        assertEquals("icon_zb7", NewIconDBUtil.getIconModel("装修账本", 3).getIconId());
        // Adding an existing name again, even with another picture, is answered with a toast, and
        // the store still holds just one entry of that name.
        edit(grid, "新增账本", 2, "装修账本");
        assertEquals("账本类型已存在，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(1, NewIconDBUtil.queryName("装修账本", 3).size());

        // Renaming the ledger that the record uses also rewrites the ledger name stored on the
        // record, so the old name is gone from the icons and the record carries the new one.
        edit(grid, "旅行账本", 4, "出游账本");
        assertFalse(NewIconDBUtil.isExit("旅行账本", 3));
        assertEquals("出游账本", NewRecordDBUtil.queryAllRecordItem().get(0).getTypeName());

        delete(screen, grid, "装修账本");
        assertFalse(NewIconDBUtil.isExit("装修账本", 3));
        assertEquals(6, grid.getAdapter().getCount());
    }

    @Test
    public void managesCategoriesFromTheGridsEditCell() throws Exception {
        MainActivity main = Bk.main();
        Bk.record(main, 1, null, null, "餐饮", "15", "");
        RecordDataActivity record = Robolectric.buildActivity(RecordDataActivity.class).setup().get();
        // The record screen's category grid is kept in a local because its adapter is checked
        // again after the manager has added to it.
        AdapterView<?> categories = (AdapterView<?>) Bk.view(record.getWindow().getDecorView(), "grid_view");
        Bk.click(Bk.view(Bk.row(categories, "编辑"), "rlItem"));
        CustomTypeActivity2 screen = Bk.next(record, CustomTypeActivity2.class);
        assertEquals("支出分类管理", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        AdapterView<?> grid = screen.findViewById(R.id.grid_view);

        edit(grid, "添加", 5, "宵夜");
        // Categories are stored under key 1 with img_ icon ids, so picture 5 gives img_5.
        assertEquals("img_5", NewIconDBUtil.getIconModel("宵夜", 1).getIconId());
        // The new category appears in the record screen's grid at count minus 2, one place before
        // the grid's last cell.
        assertEquals("宵夜", ((NewIconModel) categories.getAdapter().getItem(categories.getAdapter().getCount() - 2)).getName());

        // Renaming the category the record was written with changes both the record's title and
        // its icon id.
        edit(grid, "餐饮", 9, "吃饭");
        assertEquals("吃饭", NewRecordDBUtil.queryAllRecordItem().get(0).getTitle());
        assertEquals("img_9", NewRecordDBUtil.queryAllRecordItem().get(0).getIconId());

        delete(screen, grid, "宵夜");
        assertFalse(NewIconDBUtil.isExit("宵夜", 1));
        assertTrue(NewIconDBUtil.isExit("吃饭", 1));
    }
}
