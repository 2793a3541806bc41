/*
 * Declares the same four String fields and accessors as Department but is a separate, unrelated
 * type, so an instance of one cannot be passed or cast where the other is expected.
 */
package com.example.jkbhospitalall.bean;

public class DeptInfo {
    private String depatId;
    private String deptCode;
    /**
     * Name starts upper case while the other fields start lower case; getName and setName hide
     * that difference from callers.
     */
    private String Name;
    private String deptHospitalId;

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptHospitalId() {
        return deptHospitalId;
    }

    public void setDeptHospitalId(String deptHospitalId) {
        this.deptHospitalId = deptHospitalId;
    }

    public String getDepatId() {
        return depatId;
    }

    public void setDepatId(String depatId) {
        this.depatId = depatId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
