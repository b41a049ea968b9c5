// Stand-in for the platform's ORM query condition; only "=" is called.
package kd.bos.orm.query;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;

public class QFilter {

    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.value = value;
    }

    public boolean matches(DynamicObject row) {
        return Objects.equals(row.get(property), value);
    }
}
