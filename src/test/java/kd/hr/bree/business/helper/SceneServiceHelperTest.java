/*
 * Checks SceneServiceHelper's scene-input reads against rows saved through the brm_scene helper.
 * The tests cover which rows become map entries, how a repeated input number resolves, and that
 * results for a scene number, including an empty one, are served again on later calls. Each test
 * uses its own scene number because saved scenes and earlier results are kept beyond a single
 * test.
 */
package kd.hr.bree.business.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.hr.bree.business.model.SceneDynamicInputProp;
import kd.hr.bree.common.constants.ParamTypeEnum;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

class SceneServiceHelperTest {

    private static final HRBaseServiceHelper SCENES = new HRBaseServiceHelper("brm_scene");

    @Test
    void readsDynamicInputsFromStoreThenFromCache() {
        // Two rows share number p, and the expected treeLv of 2 shows that the later row is the
        // one kept. Row x has type text and is expected to be dropped, which leaves two entries.
        DynamicObject scene = scene("T01",
            input("p", ParamTypeEnum.DYNAMICOBJECT.getValue(), "[{\"Name\":\"a\"}]", 1),
            input("p", ParamTypeEnum.DYNAMICOBJECT.getValue(), "[{\"Name\":\"org\"},{\"Name\":\"org.number\"}]", 2),
            input("b", ParamTypeEnum.BASEDATA.getValue(), null, 3),
            input("x", "text", "[{\"Name\":\"x\"}]", 1));

        // The same assertions run twice: the first pass reads the saved rows, and the second must
        // return the same map after those rows are emptied at the end of the first pass.
        for (int call = 0; call < 2; call++) {
            Map<String, SceneDynamicInputProp> inputs = SceneServiceHelper.getSceneDyObjInputParamsFromCache("T01");
            assertEquals(2, inputs.size());
            SceneDynamicInputProp p = inputs.get("p");
            assertEquals(ParamTypeEnum.DYNAMICOBJECT.getValue(), p.getParamsType());
            assertEquals(2, p.getTreeLv());
            // Of org and org.number, only org is a top-level key, and number sits under it in the
            // sub-key map.
            assertEquals(Collections.singleton("org"), p.getDynPropKeySet());
            assertEquals(Collections.singletonMap("org", Collections.singleton("number")), p.getSubDynPropKeyMap());
            assertEquals(3, inputs.get("b").getTreeLv());
            // A null inputdynprop still yields an entry, but with an empty key set.
            assertTrue(inputs.get("b").getDynPropKeySet().isEmpty());
            // Emptying the stored rows shows that the second call is served by the cache.
            scene.getDynamicObjectCollection("sceneinputparams").clear();
        }
    }

    @Test
    void missingSceneGivesEmptyMapThatStaysCached() {
        // Reading before saving caches an empty map for T02, so the second read does not see the
        // row saved in between.
        assertTrue(SceneServiceHelper.getSceneDyObjInputParamsFromCache("T02").isEmpty());
        scene("T02", input("p", ParamTypeEnum.DYNAMICOBJECT.getValue(), "[{\"Name\":\"a\"}]", 1));
        assertTrue(SceneServiceHelper.getSceneDyObjInputParamsFromCache("T02").isEmpty());
    }

    /**
     * Returns the same object it saved, so later edits to its rows reach the store whenever the
     * helper keeps that object rather than a copy.
     */
    private static DynamicObject scene(String number, DynamicObject... inputs) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        Collections.addAll(rows, inputs);
        DynamicObject scene = new DynamicObject();
        scene.set("number", number);
        scene.set("sceneinputparams", rows);
        SCENES.saveOne(scene);
        return scene;
    }

    private static DynamicObject input(String number, String type, String dynProp, int treeLv) {
        DynamicObject input = new DynamicObject();
        input.set("inputnumber", number);
        input.set("inputparamstype", type);
        input.set("inputdynprop", dynProp);
        input.set("inputtreelv", treeLv);
        return input;
    }
}
