/*
 * Holds a department's id, code, name and owning hospital id as four String fields behind plain
 * accessors, each null until set and returned unchanged.
 */
package com.example.jkbhospitalall.bean;

public class Department {
    /**
     * The bean property name is depatId, matching this field and its getDepatId and setDepatId
     * accessors.
     */
    private String depatId;
    private String deptCode;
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
