/*
 * Supplies fixed seed data: lists of numeric strings, six saving-plan names, and a default set of
 * rows for the icon table. Rows are split by type: expense categories (1), income categories (2),
 * ledgers (3) and accounts (4). getZhichuModel runs the seeding on a new thread, gated by two
 * preference flags so later launches skip batches already done. Every row goes through insertData,
 * which writes only when NewIconDBUtil.queryName finds nothing for that name and type, so a rerun
 * adds no duplicates. getZbItem converts keys between two numbering schemes, one direction per
 * type value.
 */
package com.fenvoria.pigmoney.response;

import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class AppDataInfo {

    /**
     * Returns the strings "1" to "32" in ascending order, built into a new list on each call.
     */
    public static List<String> getData() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 32; i++) {
            list.add("" + i);
        }
        return list;
    }


    /**
     * Same pattern as getData, but for "1" to "10".
     */
    public static List<String> getSRData() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * Same pattern as getData, but for "1" to "16".
     */
    public static List<String> getZBData() {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= 16; i++) {
            list.add("" + i);
        }
        return list;
    }


    /**
     * Returns the six plan names in array order, in a new list on each call.
     */
    public static List<String> getSaveMoneyType() {
        List<String> list = new ArrayList<>();
        String[] strings = {"365天存钱", "52周存钱", "12月存钱", "定额存钱", "自由存钱", "递增存钱"};
        for (int i = 0; i < strings.length; i++) {
            list.add(strings[i]);
        }
        return list;
    }

    /**
     * 在后台线程中添加默认的支出、收入分类、账本和账户
     */
    public static void getZhichuModel() {
        // The database writes run off the calling thread, and this method returns at once, so
        // callers cannot assume any row exists when it returns.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // A missing flag reads as true, so a fresh install runs this batch.
                if (PrefManager.getPrefBoolean("isInsert1", true)) {
                    //支出
                    insertData(1, "住房", "img_1", "");
                    insertData(1, "汽车", "img_2", "");
                    insertData(1, "办公", "img_3", "");
                    insertData(1, "餐饮", "img_4", "");
                    insertData(1, "社交", "img_5", "");
                    insertData(1, "购物", "img_6", "");
                    insertData(1, "零食", "img_7", "");
                    insertData(1, "水果", "img_8", "");
                    insertData(1, "数码", "img_9", "");
                    insertData(1, "旅游", "img_10", "");
                    insertData(1, "娱乐", "img_11", "");
                    insertData(1, "通讯", "img_12", "");
                    insertData(1, "蔬菜", "img_13", "");
                    insertData(1, "会议", "img_14", "");
                    insertData(1, "孩子", "img_15", "");
                    insertData(1, "家具", "img_16", "");
                    insertData(1, "房贷", "img_17", "");
                    insertData(1, "房子", "img_18", "");
                    insertData(1, "书籍", "img_19", "");
                    insertData(1, "医疗", "img_20", "");
                    insertData(1, "服饰", "img_21", "");
                    insertData(1, "交通", "img_22", "");
                    insertData(1, "宠物", "img_23", "");
                    insertData(1, "运动", "img_24", "");
                    insertData(1, "礼物", "img_25", "");
                    insertData(1, "快递", "img_26", "");
                    insertData(1, "烟酒", "img_27", "");
                    insertData(1, "游戏", "img_28", "");
                    insertData(1, "美容", "img_29", "");
                    insertData(1, "长辈", "img_30", "");
                    insertData(1, "彩票", "img_31", "");
                    insertData(1, "红包", "img_32", "");

                    //收入
                    insertData(2, "工资", "img_s1", "");
                    insertData(2, "奖金", "img_s2", "");
                    // This name is also an expense entry, but insertData matches on both name and
                    // type, so both rows are stored.
                    insertData(2, "红包", "img_s3", "");
                    insertData(2, "理财", "img_s4", "");
                    insertData(2, "礼金", "img_s5", "");
                    insertData(2, "副业", "img_s6", "");
                    insertData(2, "中奖", "img_s7", "");
                    insertData(2, "投资", "img_s8", "");
                    insertData(2, "股票", "img_s9", "");
                    insertData(2, "租金", "img_s10", "");


                    //账本
                    insertData(3, "默认账本", "icon_zb5", "");
                    insertData(3, "食物账本", "icon_zb1", "");
                    insertData(3, "家居账本", "icon_zb3", "");
                    insertData(3, "工作账本", "icon_zb2", "");
                    insertData(3, "旅行账本", "icon_zb4", "");


                    // Accounts are inserted after the ledgers, with money "0" rather than the
                    // empty string used above.
                    insertAccont();

                    // The flag is cleared only if the table has at least one row. If nothing was
                    // stored, the whole batch retries on the next call, and insertData keeps
                    // existing rows from doubling.
                    if(!NewIconDBUtil.queryAll().isEmpty()) {
                        PrefManager.setPrefBoolean("isInsert1", false);
                    }
                }

                // This is an independent flag, so fresh installs also get this entry, making 33
                // expense rows in all. Unlike isInsert1, it is cleared without checking the table.
                if (PrefManager.getPrefBoolean("isInsert2", true)) {
                    insertData(1, "生活", "img_33", "");
                    PrefManager.setPrefBoolean("isInsert2", false);
                }


            }
        }).start();

    }

    /**
     * Public, so it can be called on its own; it inserts nine account rows, each starting at "0".
     */
    public static void insertAccont() {
        //添加账户
        insertData(4, "不计入账户", "img_account0", "0");
        insertData(4, "现金账户", "img_account8", "0");
        insertData(4, "储蓄卡", "img_account1", "0");
        insertData(4, "微信钱包", "img_account2", "0");
        insertData(4, "支付宝", "img_account3", "0");
        insertData(4, "花呗", "img_account4", "0");
        insertData(4, "借呗", "img_account5", "0");
        insertData(4, "京东白条", "img_account6", "0");
        insertData(4, "信用卡", "img_account7", "0");
    }


    /**
     * Looks up rows by name and type and inserts only when the list is empty. The money argument
     * is written to both money and initMoney, so a new row starts with the two equal.
     */
    private static void insertData(int type, String name, String iconid, String money) {
        List<NewIconModel> list = NewIconDBUtil.queryName(name, type);
        if (list.isEmpty()) {
            NewIconModel iconModel = new NewIconModel();
            iconModel.setName(name);
            iconModel.setType(type);
            iconModel.setIconId(iconid);
            iconModel.setMoney(money);
            iconModel.setInitMoney(money);
            NewIconDBUtil.insertData(iconModel);
        }
    }


    /**
     * For type 1, keys 1 to 7 map to 21, 23, 10, 147, 16, 15 and 24. Any other type applies the
     * reverse mapping. Unlisted keys pass through unchanged, e.g. getZbItem(4, 1) is 147,
     * getZbItem(147, 2) is 4, and getZbItem(8, 1) is 8.
     */
    public static int getZbItem(int key, int type) {
        int value = 0;
        if (type == 1) {
            if (key == 1) {
                value = 21;
            } else if (key == 2) {
                value = 23;
            } else if (key == 3) {
                value = 10;
            } else if (key == 4) {
                value = 147;
            } else if (key == 5) {
                value = 16;
            } else if (key == 6) {
                value = 15;
            } else if (key == 7) {
                value = 24;
            } else {
                value = key;
            }
        } else {

            if (key == 21) {
                value = 1;
            } else if (key == 23) {
                value = 2;
            } else if (key == 10) {
                value = 3;
            } else if (key == 147) {
                value = 4;
            } else if (key == 16) {
                value = 5;
            } else if (key == 15) {
                value = 6;
            } else if (key == 24) {
                value = 7;
            } else {
                value = key;
            }
        }
        return value;
    }
}
