/*
 * A callback type for work that needs the AdManager instance passed to it.
 */
package com.transsion.gamead;

/**
 * A task that AdManager.dispatch runs with the manager instance.
 */
public interface AdManagerTask {

    void execute(AdManager manager);
}
