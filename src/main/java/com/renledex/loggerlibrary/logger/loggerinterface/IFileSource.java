package com.renledex.loggerlibrary.logger.loggerinterface;

import java.io.BufferedOutputStream;

/**
 * 创建日志文件的接口
 */
public interface IFileSource {

    //创建输出日志文件
    BufferedOutputStream createFileReader(String path, boolean isCreate, String suffix);

    //创建下一个日志文件
    BufferedOutputStream changeNextFile();
}
