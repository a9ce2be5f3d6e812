package com.renledex.loggerlibrary.logger.utils;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 执行shell命令的工具类
 */
public class ShellUtils {

    /**
     * 执行命令，isRoot为true时用su执行
     *
     * @return 命令的退出码，执行失败返回-1
     */
    public static int execCommand(String command, boolean isRoot) {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            return -1;
        } finally {
            CloseUtils.closeIO(os);
            if (process != null) {
                process.destroy();
            }
        }
    }
}
