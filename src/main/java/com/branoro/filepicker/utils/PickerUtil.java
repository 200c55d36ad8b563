/*
 * Supplies the file picker's helpers for three jobs: mapping file names to extensions and icons,
 * formatting byte counts for display, and listing files. Directory listings go through getFiles,
 * which drops hidden entries unless asked to keep them, and then one of three comparators sorts
 * the resulting array in place. Category listings come from query, which picks a content URI, a
 * SQL selection and a sort order from the category and sort type and passes them to the
 * ContentResolver. The static tables are filled once at class load and only read afterwards.
 */
package com.branoro.filepicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.branoro.filepicker.R;
import com.branoro.filepicker.type.CategoryType;
import com.branoro.filepicker.type.SortType;

import java.io.File;
import java.io.FileFilter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PickerUtil {

    public static final String TAG = "FilePicker";

    /**
     * Keys are all lower case, so getFileIcon lowercases its argument before the lookup. Several
     * extensions share one drawable, and any key absent here falls back to the unknown-file icon.
     */
    private static final Map<String, Integer> sFileExtToIcons = new ArrayMap<>();

    static {
        sFileExtToIcons.put("txt", R.drawable.mc_file_txt);
        sFileExtToIcons.put("log", R.drawable.mc_file_txt);
        sFileExtToIcons.put("doc", R.drawable.mc_file_word);
        sFileExtToIcons.put("docx", R.drawable.mc_file_word);
        sFileExtToIcons.put("rtf", R.drawable.mc_file_word);
        sFileExtToIcons.put("dot", R.drawable.mc_file_word);
        sFileExtToIcons.put("xls", R.drawable.mc_file_excel);
        sFileExtToIcons.put("xlsx", R.drawable.mc_file_excel);
        sFileExtToIcons.put("xlt", R.drawable.mc_file_excel);
        sFileExtToIcons.put("dps", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("ppt", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pptx", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pot", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("pps", R.drawable.mc_file_ppt);
        sFileExtToIcons.put("wps", R.drawable.mc_file_word);
        sFileExtToIcons.put("wpt", R.drawable.mc_file_word);
        sFileExtToIcons.put("et", R.drawable.mc_file_excel);
        sFileExtToIcons.put("ett", R.drawable.mc_file_excel);
        sFileExtToIcons.put("rar", R.drawable.mc_file_rar);
        sFileExtToIcons.put("zip", R.drawable.mc_file_zip);
        sFileExtToIcons.put("7z", R.drawable.mc_file_7z);
        sFileExtToIcons.put("gz", R.drawable.mc_file_gzip);
        sFileExtToIcons.put("tar", R.drawable.mc_file_tar);
        sFileExtToIcons.put("bmp", R.drawable.mc_file_img);
        sFileExtToIcons.put("jpg", R.drawable.mc_file_img);
        sFileExtToIcons.put("jpeg", R.drawable.mc_file_img);
        sFileExtToIcons.put("png", R.drawable.mc_file_img);
        sFileExtToIcons.put("gif", R.drawable.mc_file_img);
        sFileExtToIcons.put("wmv", R.drawable.mc_file_video);
        sFileExtToIcons.put("rm", R.drawable.mc_file_video);
        sFileExtToIcons.put("rmvb", R.drawable.mc_file_video);
        sFileExtToIcons.put("avi", R.drawable.mc_file_video);
        sFileExtToIcons.put("mpg", R.drawable.mc_file_video);
        sFileExtToIcons.put("mpeg", R.drawable.mc_file_video);
        sFileExtToIcons.put("mp4", R.drawable.mc_file_video);
        sFileExtToIcons.put("3gp", R.drawable.mc_file_video);
        sFileExtToIcons.put("m4v", R.drawable.mc_file_video);
        sFileExtToIcons.put("mkv", R.drawable.mc_file_video);
        sFileExtToIcons.put("mov", R.drawable.mc_file_video);
        sFileExtToIcons.put("wav", R.drawable.mc_file_music);
        sFileExtToIcons.put("mp3", R.drawable.mc_file_music);
        sFileExtToIcons.put("wma", R.drawable.mc_file_music);
        sFileExtToIcons.put("mid", R.drawable.mc_file_music);
        sFileExtToIcons.put("midi", R.drawable.mc_file_music);
        sFileExtToIcons.put("amr", R.drawable.mc_file_music);
        sFileExtToIcons.put("amb", R.drawable.mc_file_music);
        sFileExtToIcons.put("aac", R.drawable.mc_file_music);
        sFileExtToIcons.put("ogg", R.drawable.mc_file_music);
        sFileExtToIcons.put("3gpp", R.drawable.mc_file_music);
        sFileExtToIcons.put("psd", R.drawable.mc_file_ps);
        sFileExtToIcons.put("ai", R.drawable.mc_file_ai);
        sFileExtToIcons.put("pdf", R.drawable.mc_file_pdf);
        sFileExtToIcons.put("apk", R.drawable.mc_file_apk);
        sFileExtToIcons.put("exe", R.drawable.mc_file_exe);
        sFileExtToIcons.put("html", R.drawable.mc_file_html);
        sFileExtToIcons.put("htm", R.drawable.mc_file_html);
    }

    /**
     * 根据文件名获取文件拓展名
     *
     * @param filename 文件名
     * @return 拓展名
     */
    public static String getExtFromFilename(String filename) {
        if (TextUtils.isEmpty(filename)) return "";
        // Takes the text after the last dot: "a.tar.gz" gives "gz", ".nomedia" gives "nomedia",
        // "name." gives the empty string, and a name with no dot also gives the empty string.
        int dotPosition = filename.lastIndexOf('.');
        return dotPosition != -1 ? filename.substring(dotPosition + 1, filename.length()) : "";
    }

    /**
     * 根据文件拓展名获取对应类型的图片
     *
     * @param ext 文件类型
     * @return 图片
     */
    public static int getFileIcon(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return R.drawable.mc_file_unknown;
        }
        // The lookup ignores case, so "JPG" and "jpg" both map to the image icon.
        Integer icon = sFileExtToIcons.get(ext.toLowerCase());
        return icon == null ? R.drawable.mc_file_unknown : icon;
    }

    /**
     * Differs from getExtFromFilename in its fallbacks. When there is no dot, or the dot is the
     * last character, it returns the input itself ("readme" gives "readme", "name." gives
     * "name."). Null or empty input is returned unchanged.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // The upper bound excludes a trailing dot, which would otherwise yield an empty
            // extension.
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Units step by powers of 1024 and always show two decimals from the "#.00" pattern: 1536
     * gives "1.50K", 5242880 gives "5.00M" and 512 gives "512.00B". Only exactly 0 gets the short
     * "0B".
     */
    public static String formatFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // Everything under 1024 is reported in bytes, including negative values, which keep their
        // sign.
        if (fileS < 1024) {
            if (fileS == 0) {
                fileSizeString = "0B";
            } else {
                fileSizeString = df.format((double) fileS) + "B";
            }

        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    /**
     * 获取目录中文件列表，按日期升序
     *
     * @param dirPath 目录路径
     */
    public static List<File> orderByDate(String dirPath, boolean showHideFile) {
        // getFiles returns an empty array rather than null, so the sort below needs no null check.
        File[] files = getFiles(dirPath, showHideFile);

        Arrays.sort(files, new Comparator<File>() {
            public int compare(File f1, File f2) {
                // Sorts ascending by modification time, oldest first. Mapping the sign of the long
                // difference to -1, 0 or 1, instead of casting it to int, keeps large millisecond
                // gaps from wrapping.
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0) {
                    // 按修改时间升序
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }

            public boolean equals(Object obj) {
                return true;
            }

        });

        // The returned list is a fixed-size view over the sorted array, so callers cannot add or
        // remove entries.
        return Arrays.asList(files);
    }

    /**
     * 获取目录中文件列表，按名字升序
     *
     * @param dirPath 目录路径
     */
    public static List<File> orderByName(String dirPath, boolean showHideFile) {
        File[] files = getFiles(dirPath, showHideFile);
        // Sorting this view reorders the underlying array in place.
        List<File> fileList = Arrays.asList(files);

        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                // Directories always sort before files. Within each group the order is
                // String.compareTo, which is case-sensitive, so "Zeta" comes before "alpha".
                if (file1.isDirectory() && file2.isFile())
                    return -1;
                if (file1.isFile() && file2.isDirectory())
                    return 1;
                return file1.getName().compareTo(file2.getName());
            }
        });

        return fileList;
    }

    /**
     * 获取目录中文件列表，按文件大小升序
     *
     * @param dirPath 目录路径
     */
    public static List<File> orderByLength(String dirPath, boolean showHideFile) {
        File[] files = getFiles(dirPath, showHideFile);
        List<File> fileList = Arrays.asList(files);

        Collections.sort(fileList, new Comparator<File>() {
            public int compare(File f1, File f2) {
                // Sorts ascending by File.length(). For directories that value is not their
                // content size, so their position here does not follow what they hold.
                long diff = f1.length() - f2.length();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }

            public boolean equals(Object obj) {
                return true;
            }

        });

        return fileList;
    }

    /**
     * Shared listing step for the three orderBy methods. When showHideFile is true every entry is
     * accepted; otherwise entries for which File.isHidden() is true are dropped.
     */
    private static File[] getFiles(String dirPath, final boolean showHideFile) {
        File f = new File(dirPath);
        File[] files = f.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (showHideFile) {
                    return true;
                }
                if (file.isHidden()) {
                    return false;
                }

                return true;
            }


        });
        // listFiles returns null when the path is not a readable directory; it is replaced by an
        // empty array so callers get an empty list instead of a NullPointerException.
        return files == null ? new File[0] : files;
    }

    /**
     * DOCUMENT, THEME, APK and OTHERS query the files table; AUDIO, VIDEO and PICTURE their own.
     */
    private static Uri getContentUriByCategory(CategoryType type) {
        // Returns null for any category not listed in the switch, and query then returns null
        // without calling the resolver.
        Uri uri = null;
        switch (type) {
            case DOCUMENT:
            case THEME:
            case APK:
            case OTHERS:
                uri = MediaStore.Files.getContentUri("external");
                break;
            case AUDIO:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case PICTURE:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
        }

        return uri;
    }

    /**
     * NAME, SIZE and TYPE sort ascending, while TIME sorts newest first. TYPE groups rows by MIME
     * type and orders each group by title. Any other sort type leaves the order null, so the
     * provider uses its default order.
     */
    private static String buildSortOrder(SortType sortType) {
        String sortOrder = null;
        switch (sortType) {
            case NAME:
                sortOrder = "title asc";
                break;
            case SIZE:
                sortOrder = "_size asc";
                break;
            case TIME:
                sortOrder = "date_modified desc";
                break;
            case TYPE:
                sortOrder = "mime_type asc, title asc";
                break;
        }

        return sortOrder;
    }

    /**
     * Builds the URI, selection and sort order from the two enum values, then queries four
     * columns: row id, file path, size and modification time. The caller owns the returned cursor
     * and must close it. The result is null when the category has no URI, and
     * ContentResolver.query can itself return null.
     */
    public static Cursor query(Context context, CategoryType categoryType, SortType sortType) {
        Cursor cursor;
        Uri uri = getContentUriByCategory(categoryType);
        String selection = buildSelectionByCategory(categoryType);
        String sortOrder = buildSortOrder(sortType);

        // The selection and sort order are computed before this check, so an unmapped category
        // still passes through both switches first.
        if (uri == null) return null;

        final String[] project = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED};
        cursor = context.getContentResolver()
                .query(uri, project, selection, null, sortOrder);

        return cursor;
    }

    /**
     * MIME types counted as documents by the DOCUMENT category; each entry becomes one equality
     * test in the selection.
     */
    private static final HashSet<String> sDocMimeTypesSet = new HashSet<String>() {
        {
            add("text/plain");
            add("application/pdf");
            add("application/msword");
            add("application/vnd.ms-excel");
            add("application/vnd.ms-powerpoint");
            add("application/vnd.openxmlformats-officedocument.presentationml.presentation");   //pptx
            add("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");           //xlsx
            add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");      //docx
        }
    };

    /**
     * MIME types matched by the OTHERS category: APK packages plus three archive formats.
     */
    private static HashSet<String> sOtherMineType = new HashSet<String>() {
        {
            add("application/vnd.android.package-archive"); // APK
            add("application/zip");
            add("application/x-rar-compressed");
            add("application/x-tar");
        }
    };

    /**
     * Joins one "(mime_type=='x')" term per set entry with OR, in HashSet iteration order, which
     * does not affect which rows match. For {"a/b", "c/d"} the loop builds "(mime_type=='a/b') OR
     * (mime_type=='c/d') OR ", and the trailing " OR " is then cut off.
     */
    private static String buildHashSetSelection(HashSet<String> hashSet) {
        StringBuilder like = new StringBuilder();
        Iterator iterator = hashSet.iterator();
        while (iterator.hasNext()) {
            like.append("(" + MediaStore.Files.FileColumns.MIME_TYPE + "=='" + (String) iterator.next() + "') OR ");
        }

        // Cuts after the last closing parenthesis to drop the dangling " OR ". For an empty set
        // lastIndexOf gives -1 and the result is the empty string.
        String s = like.substring(0, like.lastIndexOf(")") + 1);

        return s;
    }

    /**
     * DOCUMENT and OTHERS filter by MIME type, AUDIO excludes paths that contain a fixed fragment,
     * and THEME and APK match a file suffix with LIKE. VIDEO, PICTURE and any other category get a
     * null selection, so every row of their content URI is returned.
     */
    private static String buildSelectionByCategory(CategoryType type) {
        String selection = null;

        switch (type) {
            case DOCUMENT:
                selection = buildHashSetSelection(sDocMimeTypesSet);
                break;
            case AUDIO:
                // 排除路径中含 MideaFileRec 的文件
                selection = MediaStore.Files.FileColumns.DATA + " NOT LIKE " + "'%MideaFileRec%'";
                break;
            case THEME:
                // The leading % matches any path prefix, so only rows whose path ends in ".mtz"
                // are kept.
                selection = MediaStore.Files.FileColumns.DATA + " LIKE " + "'%.mtz'";
                break;
            case APK:
                selection = MediaStore.Files.FileColumns.DATA + " LIKE " + "'%.apk'";
                break;
            case OTHERS:
                selection = buildHashSetSelection(sOtherMineType);
                break;
        }
        return selection;
    }

}
