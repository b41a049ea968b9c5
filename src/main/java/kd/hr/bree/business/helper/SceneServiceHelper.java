/*
 * Returns, for a scene number, the scene's input parameters whose type is dynamic object or base
 * data, keyed by input number, checking the "bree" app cache before the brm_scene entity. On a
 * cache miss the map is built from the scene's sceneinputparams rows and stored under a key
 * derived from the scene number. On a hit the cached plain maps are turned back into
 * SceneDynamicInputProp objects. Both helpers are shared static instances, so every caller reads
 * and fills the same cache entries.
 */
package kd.hr.bree.business.helper;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.hr.bree.business.model.SceneDynamicInputProp;
import kd.hr.bree.common.constants.ParamTypeEnum;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.hr.hbp.common.cache.HRAppCache;
import kd.hr.hbp.common.cache.IHRAppCache;

public class SceneServiceHelper {

    private static final IHRAppCache CACHE = HRAppCache.get("bree");
    private static final HRBaseServiceHelper SCENE_HELPER = new HRBaseServiceHelper("brm_scene");

    /**
     * Only a null from the cache counts as a miss; an empty map read back is treated as a hit and
     * is returned without querying the database.
     */
    public static Map<String, SceneDynamicInputProp> getSceneDyObjInputParamsFromCache(String sceneNum) {
        Map<String, Object> dbSceneInputMapFromCache = CACHE.get(getSceneDyObjCacheKey(sceneNum),
            Map.class);
        Map<String, SceneDynamicInputProp> dbSceneInputMap;
        if (dbSceneInputMapFromCache == null) {
            dbSceneInputMap = getSceneDyObjInputParamsFromDb(sceneNum);
            CACHE.put(getSceneDyObjCacheKey(sceneNum), dbSceneInputMap);
        } else {
            // Cached entries come back as maps keyed by number, paramsType, dynProp, treeLv and
            // dynPropKeySet, with the key set held as a list, so each entry is copied field by
            // field into a new object; subDynPropKeyMap is not restored here and is built from
            // dynProp on its first getter call.
            dbSceneInputMap = Maps.newHashMapWithExpectedSize(dbSceneInputMapFromCache.size());
            dbSceneInputMapFromCache.forEach((key, value) -> {
                SceneDynamicInputProp inputProp = new SceneDynamicInputProp();
                Map<String, Object> entryMap = (Map<String, Object>) value;
                inputProp.setNumber((String) entryMap.get("number"));
                inputProp.setParamsType((String) entryMap.get("paramsType"));
                inputProp.setDynProp((String) entryMap.get("dynProp"));
                inputProp.setTreeLv((Integer) entryMap.get("treeLv"));
                List<String> propList = (List<String>) entryMap.get("dynPropKeySet");
                // The list is copied into a hash set; once that set is non-empty, getDynPropKeySet
                // returns it without parsing dynProp again.
                Set<String> dynPropKeySet = Sets.newHashSetWithExpectedSize(propList.size());
                dynPropKeySet.addAll(propList);
                inputProp.setDynPropKeySet(dynPropKeySet);
                dbSceneInputMap.put(key, inputProp);
            });

        }
        return dbSceneInputMap;
    }

    /**
     * 获取场景信息中动态对象类型或基础资料特征的动态属性
     * @param sceneNumber 场景编码
     * @return Map<String, SceneDynamicInputProp> 特征编码:关联动态属性参数
     */
    private static Map<String, SceneDynamicInputProp> getSceneDyObjInputParamsFromDb(String sceneNumber) {
        // A missing scene or a scene without input rows yields an empty map, never null.
        Map<String, SceneDynamicInputProp> dbSceneInputMap = Maps.newHashMapWithExpectedSize(16);
        // Loads only the id and the four input-row fields of the one scene with this number; the
        // null check below covers a scene that does not exist.
        DynamicObject sceneDBObj = SCENE_HELPER.queryOne(
            "id,sceneinputparams.inputnumber,sceneinputparams.inputparamstype,sceneinputparams.inputdynprop,sceneinputparams.inputtreelv",
            new QFilter("number", "=", sceneNumber));
        if (sceneDBObj == null) {
            return dbSceneInputMap;
        }
        DynamicObjectCollection dbInputCollection = sceneDBObj.getDynamicObjectCollection("sceneinputparams");
        if (dbInputCollection == null || dbInputCollection.isEmpty()) {
            return dbSceneInputMap;
        }
        // Rows of any other parameter type are skipped; rows sharing an input number overwrite
        // each other, so the last one is kept.
        dbInputCollection.forEach(input -> {
            if (ParamTypeEnum.DYNAMICOBJECT.getValue().equals(input.getString("inputparamstype"))
                || ParamTypeEnum.BASEDATA.getValue().equals(input.getString("inputparamstype"))) {
                SceneDynamicInputProp inputProp = new SceneDynamicInputProp();
                inputProp.setNumber(input.getString("inputnumber"));
                inputProp.setParamsType(input.getString("inputparamstype"));
                inputProp.setDynProp(input.getString("inputdynprop"));
                inputProp.setTreeLv(input.getInt("inputtreelv"));
                dbSceneInputMap.put(input.getString("inputnumber"), inputProp);
            }
        });
        return dbSceneInputMap;
    }

    /**
     * The key is "SceneDyObj_" plus the scene number, so scene S01 gives SceneDyObj_S01;
     * Locale.ROOT keeps the formatting independent of the server locale.
     */
    private static String getSceneDyObjCacheKey(String sceneNum) {
        return String.format(Locale.ROOT, "SceneDyObj_%s", sceneNum);
    }



}
