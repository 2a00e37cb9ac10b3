package com.fenvevo.base.network.serverdriven.cube.model;

import java.io.Serializable;
import java.util.List;

/**
 * A server-driven element that others refer to by its "ref".
 */
public class RefEntity implements Serializable {
    protected String mRef;

    public String getRef() {
        return mRef;
    }

    /**
     * The first entity of the list with that ref, or null.
     */
    protected static <T extends RefEntity> T getEntity(List<T> entities, String ref) {
        for (T entity : entities) {
            if (entity.getRef() != null && entity.getRef().equals(ref)) {
                return entity;
            }
        }
        return null;
    }
}
