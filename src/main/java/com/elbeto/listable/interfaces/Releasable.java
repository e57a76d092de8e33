package com.elbeto.listable.interfaces;

public interface Releasable {
    /**
     * should be called just to release memory consuming
     * views / parameters.
     * */
    void release();
}
