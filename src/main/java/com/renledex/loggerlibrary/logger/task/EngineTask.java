/*
 * A Runnable whose run method does nothing.
 */
package com.renledex.loggerlibrary.logger.task;

public class EngineTask implements Runnable{

    @Override
    public void run() {

    }
}
