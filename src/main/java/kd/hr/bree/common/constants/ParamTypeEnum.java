/*
 * Parameter types of a scene input; each value is the string that a brm_scene input row holds in
 * inputparamstype.
 */
package kd.hr.bree.common.constants;

public enum ParamTypeEnum {

    DYNAMICOBJECT("dynamicobject"),
    BASEDATA("basedata");

    private final String value;

    ParamTypeEnum(String value) {
        this.value = value;
    }

    /**
     * 获取
     * @return value
     */
    public String getValue() {
        return value;
    }
}
