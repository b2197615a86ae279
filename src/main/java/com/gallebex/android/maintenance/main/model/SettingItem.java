package com.gallebex.android.maintenance.main.model;

/**
 * One row of a settings list. The type picks the row style in SettingAdapter: 2 head, 3 toggle,
 * 4 text, 5 separator; any other is a normal row.
 */
public class SettingItem {

    private final int type;
    private final String title;
    private final String detail;
    private final boolean checked;

    public SettingItem(int type, String title, String detail, boolean checked) {
        this.type = type;
        this.title = title;
        this.detail = detail;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public boolean isChecked() {
        return checked;
    }
}
