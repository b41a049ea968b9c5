// Stand-in for the HR platform's entity data access: an in-memory store shared by entity name.
package kd.hr.hbp.business.servicehelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class HRBaseServiceHelper {

    private static final Map<String, List<DynamicObject>> STORE = new ConcurrentHashMap<>();

    private final List<DynamicObject> rows;

    public HRBaseServiceHelper(String entityName) {
        this.rows = STORE.computeIfAbsent(entityName, name -> new ArrayList<>());
    }

    /**
     * This stub ignores selectProperties and returns the whole saved row, whereas the platform
     * helper loads only the listed properties.
     */
    public DynamicObject queryOne(String selectProperties, QFilter filter) {
        return rows.stream().filter(filter::matches).findFirst().orElse(null);
    }

    /**
     * This stub keeps the passed object itself, so changes made to it after saving show up in
     * later queryOne calls; a database-backed save would not pick them up.
     */
    public void saveOne(DynamicObject row) {
        rows.add(row);
    }
}
