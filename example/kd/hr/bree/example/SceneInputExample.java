/*
 * Does the host's part: saves one brm_scene row with three inputs, then reads the scene's dynamic
 * inputs twice (store, then cache) and once for a scene number that does not exist.
 */
package kd.hr.bree.example;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.bree.business.helper.SceneServiceHelper;
import kd.hr.bree.business.model.SceneDynamicInputProp;
import kd.hr.bree.common.constants.ParamTypeEnum;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

public class SceneInputExample {

    /**
     * The first two reads use the same scene number, so the second should return the map the first
     * one left in the cache; S99 is never saved, so the last read should print 0 input(s).
     */
    public static void main(String[] args) {
        DynamicObjectCollection inputs = new DynamicObjectCollection();
        // Of the three names, org.number splits into key org with sub-key number, while org and
        // name stay top-level, so this input should print keys org and name and sub-keys org
        // mapped to number.
        inputs.add(input("person", ParamTypeEnum.DYNAMICOBJECT.getValue(), "[{\"Name\":\"org\"},{\"Name\":\"org.number\"},{\"Name\":\"name\"}]", 1));
        inputs.add(input("job", ParamTypeEnum.BASEDATA.getValue(), "[{\"Name\":\"level.name\"}]", 2));
        // Type integer is neither dynamicobject nor basedata, and the tests expect such inputs to
        // be left out, so two inputs should print, not three.
        inputs.add(input("age", "integer", null, 1));
        DynamicObject scene = new DynamicObject();
        scene.set("number", "S01");
        scene.set("sceneinputparams", inputs);
        // The scene must be saved before the first read, because an empty result for an unknown
        // number is cached too and would hide a row saved later.
        new HRBaseServiceHelper("brm_scene").saveOne(scene);

        print("store", SceneServiceHelper.getSceneDyObjInputParamsFromCache("S01"));
        print("cache", SceneServiceHelper.getSceneDyObjInputParamsFromCache("S01"));
        print("missing scene", SceneServiceHelper.getSceneDyObjInputParamsFromCache("S99"));
    }

    /**
     * Builds one sceneinputparams row; dynProp may be null, which the tests treat as an input with
     * an empty key set.
     */
    private static DynamicObject input(String number, String type, String dynProp, int treeLv) {
        DynamicObject input = new DynamicObject();
        input.set("inputnumber", number);
        input.set("inputparamstype", type);
        input.set("inputdynprop", dynProp);
        input.set("inputtreelv", treeLv);
        return input;
    }

    private static void print(String title, Map<String, SceneDynamicInputProp> inputMap) {
        System.out.println(title + ": " + inputMap.size() + " input(s)");
        inputMap.values().forEach(prop -> System.out.println("  " + prop.getNumber() + " type="
            + prop.getParamsType() + " treeLv=" + prop.getTreeLv() + " keys=" + prop.getDynPropKeySet()
            + " subKeys=" + prop.getSubDynPropKeyMap()));
    }
}
