/*
 * A named setting in a numeric category holds either an int or a String, and valueType tells which
 * one: 0 for int, 1 for String. The constructors and the two value setters keep that tag in step
 * with the value they store.
 */
package app.settings;

/**
 * 偏好设置配置类
 */

public class PreferenceEntry {

    public int valueType;

    public int category;
    public String name;

    public int valueInt;



    public String valueString;

    public PreferenceEntry(int category, String name, int value) {
        this.category = category;
        this.name = name;
        valueInt = value;
        valueType = 0;
    }

    public PreferenceEntry(int category, String name, String value) {
        this.category = category;
        this.name = name;
        valueString = value;
        valueType = 1;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int value) {
        valueInt = value;
        // The String value is left as it was; only the tag switches to int.
        valueType = 0;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String value) {
        valueString = value;
        valueType = 1;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        // Only the tag changes and neither stored value is touched, so the caller must keep the
        // tag consistent with the stored values.
        this.valueType = valueType;
    }
}
