/*
 * Checks how SceneDynamicInputProp turns a dynProp JSON list of Name entries into a top-level key
 * set and a key-to-sub-key map, and that a key set handed in directly wins over parsing.
 */
package kd.hr.bree.business.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SceneDynamicInputPropTest {

    @Test
    void parsesTopLevelAndTwoPartNames() {
        SceneDynamicInputProp prop = new SceneDynamicInputProp();
        // org.number adds sub-key number under org; a.b.c has three parts, so it adds only a to
        // the key set and nothing to the sub-key map.
        prop.setDynProp("[{\"Name\":\"org\"},{\"Name\":\"org.number\"},{\"Name\":\"a.b.c\"}]");
        assertEquals(Collections.singletonMap("org", Collections.singleton("number")), prop.getSubDynPropKeyMap());
        assertEquals(new HashSet<>(Arrays.asList("org", "a")), prop.getDynPropKeySet());
    }

    @Test
    void emptyOrNullDynPropGivesEmptyViews() {
        // Both blank forms must give empty collections rather than null, or the isEmpty checks
        // below would throw.
        for (String dynProp : Arrays.asList("", null)) {
            SceneDynamicInputProp prop = new SceneDynamicInputProp();
            prop.setDynProp(dynProp);
            assertTrue(prop.getDynPropKeySet().isEmpty());
            assertTrue(prop.getSubDynPropKeyMap().isEmpty());
        }
    }

    @Test
    void handedInKeySetTakesThePlaceOfParsing() {
        SceneDynamicInputProp prop = new SceneDynamicInputProp();
        prop.setDynProp("[{\"Name\":\"org\"}]");
        Set<String> keys = new HashSet<>(Collections.singleton("x"));
        // Set after setDynProp, the handed-in set replaces the parsed org key.
        prop.setDynPropKeySet(keys);
        assertEquals(Collections.singleton("x"), prop.getDynPropKeySet());
    }
}
