/*
 * Both exports collect string rows on a new thread, a header first and then one row per stored
 * item, and pass them to write. write produces the CSV file and returns its path, or "" when
 * writing fails. That result goes to the listener from the worker thread.
 */
package com.fenvoria.pigmoney.utils;

import android.app.Activity;
import android.os.Environment;

import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Exports records and saving plans as CSV files (UTF-8 with a BOM, so that Excel reads the
 * Chinese text) into the folder 萌兔记账 of the external storage. Each export runs on its own
 * thread and hands the file's path to the listener, or "" when it fails.
 */
public class ExcelUtils {
    /**
     * Indexed by getRecordType, so type 2 gives 收入; slot 0 is only a placeholder.
     */
    private static final String[] RECORD_TYPES = {"", "支出", "收入", "转出", "转入"};

    public static void exportCsv(Activity context, final String title, final ResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String[]> rows = new ArrayList<>();
                rows.add(new String[]{"日期", "类型", "分类", "金额", "账本", "账户", "备注"});
                for (UPRecordItemModel model : NewRecordDBUtil.queryAllRecordItem()) {
                    int type = model.getRecordType();
                    // A type outside 1 to 4, such as 0 or 7, leaves the type cell empty instead of
                    // indexing past the array.
                    rows.add(new String[]{model.getTime(), type > 0 && type < RECORD_TYPES.length ? RECORD_TYPES[type] : "",
                            model.getTitle(), model.getMoney(), model.getTypeName(), model.getAccountName(), model.getDesc()});
                }
                // The listener runs on this worker thread, so a caller that updates views or shows
                // a toast has to post back to the main thread itself.
                listener.onResultLisener(write(title, rows));
            }
        }).start();
    }

    public static void exportSaveMoneyCsv(Activity context, final String title, final ResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String[]> rows = new ArrayList<>();
                rows.add(new String[]{"计划", "目标金额", "已存金额", "开始日期", "结束日期"});
                for (NewSaveMoneyModel model : NewSaveDBUtil.queryAllSavaList()) {
                    String saved = "0";
                    // Deposits are found by the plan's creation time. The sum starts from "0", so
                    // a plan with no deposits exports 0 as its saved amount.
                    for (NewSingleSaveMoneyModel single : NewSaveDBUtil.querySingleAllTotalMoney(model.getCreatTime())) {
                        saved = BigDecimalUtils.add(saved, single.getSaveMoney());
                    }
                    rows.add(new String[]{model.getPlan(), model.getTotalMoney(), saved, model.getStartTime(), model.getEndTime()});
                }
                // Called on the worker thread, like the record export.
                listener.onResultLisener(write(title, rows));
            }
        }).start();
    }

    private static String write(String title, List<String[]> rows) {
        // The folder sits directly under the external storage root. mkdirs creates it when it is
        // missing, and the stream overwrites an existing file with the same title.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/萌兔记账", title + ".csv");
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            // Written through the UTF-8 writer as the first character, the BOM becomes the bytes
            // EF BB BF at the start of the file.
            writer.write('\uFEFF');
            for (String[] row : rows) {
                for (int i = 0; i < row.length; i++) {
                    writer.write((i > 0 ? "," : "") + cell(row[i]));
                }
                // Rows end with CRLF, the line break CSV uses.
                writer.write("\r\n");
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** A cell with a comma, quote or line break is quoted, its quotes doubled. */
    private static String cell(String value) {
        // Null fields, such as a record without a note, become empty cells.
        if (value == null) {
            return "";
        }
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            // Example: a"b,c becomes "a""b,c", so the comma stays inside one cell.
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}
