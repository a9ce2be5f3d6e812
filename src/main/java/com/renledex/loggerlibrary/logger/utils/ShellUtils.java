/*
 * Runs a command string through sh, or through su when root is requested. It writes the command
 * and an exit line to the shell's stdin, drains the merged output, and returns the exit code. An
 * I/O failure or interruption gives -1, and the finally block always closes the stream and
 * destroys the process.
 */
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
            // redirectErrorStream merges stderr into stdout, so one drain loop empties both pipes.
            process = new ProcessBuilder(isRoot ? "su" : "sh").redirectErrorStream(true).start();
            os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            // 读完命令的输出，管道写满时命令才不会停住
            byte[] buffer = new byte[1024];
            while (process.getInputStream().read(buffer) != -1) {
            }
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
