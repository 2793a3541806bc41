/*
 * Holds one module record as ten String properties, each reached through a plain getter and setter
 * with no validation, conversion or defaults. Every field starts as null and stays null until its
 * setter runs, so any caller reading a value must allow for null. ModuleSeq is a String, so
 * compareTo orders two values by character rather than by number, putting "10" before "9" if they
 * hold digits; parse it first to get numeric order.
 */
package com.example.jkbhospitalall.bean;

public class AppModule {
    private String ModuleCode;
    private String ModuleName;
    private String DisplayName;
    private String GroupName;
    private String ModuleSeq;
    private String ModuleIcon;
    private String ModuleParams;
    private String ModuleActionParams;
    /**
     * The getter and setter keep both leading capitals, so JavaBeans introspection reports this
     * property as HPVisible rather than hPVisible, because a name whose first two letters are
     * upper case is not decapitalized.
     */
    private String HPVisible;
    private String FunctionCode;

    public String getModuleCode() {
        return ModuleCode;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public String getModuleName() {
        return ModuleName;
    }

    public void setModuleName(String moduleName) {
        ModuleName = moduleName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getModuleSeq() {
        return ModuleSeq;
    }

    public void setModuleSeq(String moduleSeq) {
        ModuleSeq = moduleSeq;
    }

    public String getModuleIcon() {
        return ModuleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        ModuleIcon = moduleIcon;
    }

    public String getModuleParams() {
        return ModuleParams;
    }

    public void setModuleParams(String moduleParams) {
        ModuleParams = moduleParams;
    }

    public String getModuleActionParams() {
        return ModuleActionParams;
    }

    public void setModuleActionParams(String moduleActionParams) {
        ModuleActionParams = moduleActionParams;
    }

    public String getHPVisible() {
        return HPVisible;
    }

    public void setHPVisible(String hPVisible) {
        HPVisible = hPVisible;
    }

    public String getFunctionCode() {
        return FunctionCode;
    }

    public void setFunctionCode(String functionCode) {
        FunctionCode = functionCode;
    }
}
