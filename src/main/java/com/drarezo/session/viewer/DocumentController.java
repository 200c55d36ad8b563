package com.drarezo.session.viewer;

import java.io.File;

/**
 * 文件预览-文档控制器
 * {@link #open(File)}
 * {@link #open(File, String)} 支持有密码文件
 * {@link #open(File, String, String)} 支持有密码并带加密字符串的文件
 */
public interface DocumentController {

    /**
     * The String overloads take a file path, and implementations may delegate them to the File
     * forms.
     */
    void open(String filePath);

    void open(String filePath, String password);

    void open(String filePath, String password, String cypher);

    void open(File file);

    void open(File file, String password);

    /**
     * @param cypher 文件的加密字符串
     */
    void open(File file, String password, String cypher);
}
