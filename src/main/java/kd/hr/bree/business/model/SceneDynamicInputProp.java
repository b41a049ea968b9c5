/*
 * Holds one scene input's number, parameter type, dynamic property JSON and tree level, plus two
 * views derived from that JSON: top-level field names, and for dotted names the sub-field names
 * under each top-level name. The getters fill the views lazily and parse dynProp only while the
 * requested view is still empty. A set supplied through a setter therefore takes the place of
 * parsing.
 */
package kd.hr.bree.business.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;

public class SceneDynamicInputProp implements Serializable {

    private static final long serialVersionUID = 4259350041234512345L;

    private String number;
    private String paramsType;
    private String dynProp;
    private int treeLv;
    /**
     * Both views start empty; emptiness is what tells the getters that dynProp has not been parsed
     * yet.
     */
    private Set<String> dynPropKeySet = new HashSet<>(16);
    private Map<String, Set<String>> subDynPropKeyMap = new HashMap<>(16);

    /**
     * 获取
     * @return number
     */
    public String getNumber() {
        return number;
    }

    /**
     * 设置
     * @param number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * 获取
     * @return paramsType
     */
    public String getParamsType() {
        return paramsType;
    }

    /**
     * 设置
     * @param paramsType
     */
    public void setParamsType(String paramsType) {
        this.paramsType = paramsType;
    }

    /**
     * 获取
     * @return dynProp
     */
    public String getDynProp() {
        return dynProp;
    }

    /**
     * 设置
     * @param dynProp
     */
    public void setDynProp(String dynProp) {
        this.dynProp = dynProp;
    }

    /**
     * 获取
     * @return treeLv
     */
    public int getTreeLv() {
        return treeLv;
    }

    /**
     * 设置
     * @param treeLv
     */
    public void setTreeLv(int treeLv) {
        this.treeLv = treeLv;
    }

    /**
     * Parses dynProp as a JSON list of objects and reads each object's Name. For example, the
     * Names "org" and "org.number" give the key set {org} and the sub map {org: {number}}. A
     * three-part name such as "a.b.c" adds only "a" and no sub-entry. Parsing again adds to the
     * existing collections, so repeated calls re-add the same entries.
     */
    private void initPropKeySet() {
        if (StringUtils.isNotEmpty(dynProp)) {
            List<Map<String, String>> fieldPropList = (List<Map<String, String>>) SerializationUtils.fromJsonStringToList(dynProp, Map.class);
            for (Map<String, String> fieldProp : fieldPropList) {
                String fieldName = fieldProp.get("Name");
                String[] fieldNames = fieldName.split("\\.");
                dynPropKeySet.add(fieldNames[0]);
                if (fieldNames.length == 2) {
                    // The sub-name set for a top-level name is created on first use and then
                    // reused for later dotted names with the same prefix.
                    Set<String> subDynPropKeySet = subDynPropKeyMap.getOrDefault(fieldNames[0], new HashSet<>());
                    subDynPropKeySet.add(fieldNames[1]);
                    subDynPropKeyMap.put(fieldNames[0], subDynPropKeySet);
                }
            }
        }
    }

    public void setDynPropKeySet(Set<String> dynPropKeySet) {
        this.dynPropKeySet = dynPropKeySet;
    }

    public void setSubDynPropKeyMap(
        Map<String, Set<String>> subDynPropKeyMap) {
        this.subDynPropKeyMap = subDynPropKeyMap;
    }

    public Set<String> getDynPropKeySet() {
        if (dynPropKeySet.isEmpty() && StringUtils.isNotEmpty(dynProp)) {
            initPropKeySet();
        }
        return dynPropKeySet;
    }

    /**
     * Parsing fills both views, so this call also fills the key set if that set is still empty.
     */
    public Map<String, Set<String>> getSubDynPropKeyMap() {
        if (subDynPropKeyMap.isEmpty() && StringUtils.isNotEmpty(dynProp)) {
            initPropKeySet();
        }
        return subDynPropKeyMap;
    }
}
