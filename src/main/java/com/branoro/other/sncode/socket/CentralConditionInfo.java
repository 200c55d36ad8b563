/*
 * Decodes a device status payload into typed sub-records and renders them as JSON. The constructor
 * walks the byte array as a run of length-prefixed sub-bodies and passes each to
 * SubBody.decodeBody. decodeBody picks a subclass from the body's second byte, after checking the
 * body is long enough for that subclass's getters. Each subclass reads fixed byte offsets of its
 * own body and writes them, with the raw bytes as text, into one JSON object. toJson groups those
 * objects by type name. The static constants list code values for modes, status bits and priority
 * settings.
 */
package com.branoro.other.sncode.socket;

import com.drarezo.log.MLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备运行状态详细信息内容
 */
public class CentralConditionInfo {
    /**
     * One entry per complete sub-body, in payload order. Bodies whose type is unknown or that are
     * too short are stored as null entries.
     */
    private ArrayList<SubBody> subBodyList = new ArrayList<>();

    /**
     * A null array yields an empty list, since the loop condition fails at once.
     */
    public CentralConditionInfo(byte[] data) {
        int index = 0;
        // index + 4 <= length ensures the two leading bytes and the two length bytes exist before
        // they are read. A trailing fragment shorter than four bytes is ignored.
        while (data != null && index + 4 <= data.length) {
            // Each sub-body is preceded by two bytes this loop skips. The following two bytes give
            // the body length.
            index += 2;
            int len = PacketFactory.byteToInteger(data, index, 2);
            index += 2;
            // Stops decoding at a length that would run past the array end, keeping the sub-bodies
            // already decoded. Example: in a 10-byte array whose first length field reads 6, index
            // is 4 and 6 <= 10 - 4 passes, so bytes 4 to 9 form the body and index becomes 10,
            // ending the loop. A length of 7 would stop here.
            if (len < 0 || len > data.length - index) {
                MLog.i("WifiSnLog - invalid sub body length: %s", len);
                break;
            }
            byte[] body = new byte[len];
            PacketFactory.clipByteData(data, body, index, len);
            // decodeBody may return null. The null is stored anyway and skipped later in toJson.
            subBodyList.add(SubBody.decodeBody(body));
            index += len;
        }
    }

    /**
     * Produces one object keyed by sub-body type, each value an array of that type's records in
     * payload order. Example: bodies C0, E1, C0 give {"C0":[first, third], "E1":[second]}.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (SubBody subBody : subBodyList) {
            if (subBody == null) {
                continue;
            }
            // 同类型的子项合并到同一个数组中
            JSONArray array = json.optJSONArray(subBody.getType());
            if (array == null) {
                array = new JSONArray();
            }
            array.put(subBody.toJson());
            try {
                // Putting the array again is harmless when it was found under the key. It is what
                // stores an array that was just created.
                json.put(subBody.getType(), array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Record for type byte 0xE0, built only from bodies of at least 16 bytes, since offset 15 is
     * the highest read. Its getters mask with 0xFF, so each returns 0 to 255.
     */
    public static class E0 extends SubBody {

        public E0(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "E0";
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("operation_mode", getMode());
                json.put("running_requirements", getStatus());
                json.put("t1_t2_temp", getTemperature());
                json.put("mode_specifie", getModeFirstStatus());
                // The full raw body goes out as text, including the bytes no getter here decodes.
                json.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * 运行模式
         */
        public int getMode() {
            // Offsets 7, 8, 10 and 15 are the only bytes of this body that are decoded.
            return data[7] & 0xFF;
        }

        /**
         * 运行状态
         */
        public int getStatus() {
            return data[8] & 0xFF;
        }

        /**
         * T1/T2温度
         */
        public int getTemperature() {
            return data[10] & 0xFF;
        }

        /**
         * 模式首字节状态位
         */
        public int getModeFirstStatus() {
            return data[15] & 0xFF;
        }
    }

    /**
     * Record for type byte 0xE1, built only from bodies of at least 35 bytes, since offset 34 is
     * the highest read. Like E0, its single-byte getters mask with 0xFF and return 0 to 255.
     */
    public static class E1 extends SubBody {

        public E1(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "E1";
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("outdoor_address", getAddress());
                json.put("fault_code", getError());
                json.put("outdoor_type", getCoolValue());
                json.put("t3_temp", getT3Temp());
                json.put("t4_temp", getT4Temp());
                json.put("high_tension", getSysPressure());
                json.put("running_requirements", getRunningEnergy());
                json.put("a_tf1_temp", getModelATemp());
                json.put("superheat_temp", getSysHotTemp());
                json.put("a_frequency", getCompressorAFrequency());
                json.put("a_wind", getDirectASpeed());
                json.put("a_EEV", getValveADegree());
                json.put("a_exhaust_temp", getCompressorATemp());
                json.put("a_current", getCompressorACurrent());
                json.put("b_frequency", getCompressorBFrequency());
                json.put("b_wind", getDirectBSpeed());
                json.put("b_EEV", getValveBDegree());
                json.put("b_exhaust_temp", getCompressorBTemp());
                json.put("b_current", getCompressorBCurrent());
                json.put("a_t6_temp", getT6aTemp());
                json.put("b_t6_temp", getT6bTemp());
                json.put("c_EEV", getValveCDegree());
                json.put("software_version", getVersion());
                json.put("b_tf2_temp", getModelBTemp());
                json.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * 外机地址
         */
        public int getAddress() {
            return data[4] & 0xFF;
        }

        /**
         * 故障代码，2字节
         */
        public int getError() {
            // Combines bytes 7 and 8, with the byte order that PacketFactory.byteToInteger
            // applies. No single-byte getter reads either of them.
            return PacketFactory.byteToInteger(data, 7, 2);
        }

        /**
         * 外机类型
         */
        public int getCoolValue() {
            return data[9] & 0xFF;
        }

        /**
         * T3温度
         */
        public int getT3Temp() {
            return data[10] & 0xFF;
        }

        /**
         * T4温度
         */
        public int getT4Temp() {
            return data[11] & 0xFF;
        }

        /**
         * 高压
         */
        public int getSysPressure() {
            return data[13] & 0xFF;
        }

        /**
         * 运行能量需求
         */
        public int getRunningEnergy() {
            return data[15] & 0xFF;
        }

        /**
         * 模块A-TF1温度
         */
        public int getModelATemp() {
            // Offsets are not in getter order. This one is 12, between T4 at 11 and pressure at
            // 13, while offsets 14, 16, 17 and 18 are not read.
            return data[12] & 0xFF;
        }

        /**
         * 过热度
         */
        public int getSysHotTemp() {
            return data[19] & 0xFF;
        }

        /**
         * A压机频率
         */
        public int getCompressorAFrequency() {
            return data[20] & 0xFF;
        }

        /**
         * A直流风机转速
         */
        public int getDirectASpeed() {
            return data[21] & 0xFF;
        }

        /**
         * AEEV度数
         */
        public int getValveADegree() {
            return data[22] & 0xFF;
        }

        /**
         * A压机排气温度
         */
        public int getCompressorATemp() {
            return data[23] & 0xFF;
        }

        /**
         * A压机电流
         */
        public int getCompressorACurrent() {
            return data[24] & 0xFF;
        }

        /**
         * B压机频率
         */
        public int getCompressorBFrequency() {
            return data[25] & 0xFF;
        }

        /**
         * B直流风机转速
         */
        public int getDirectBSpeed() {
            return data[26] & 0xFF;
        }

        /**
         * BEEV度数
         */
        public int getValveBDegree() {
            return data[27] & 0xFF;
        }

        /**
         * B压机排气温度
         */
        public int getCompressorBTemp() {
            return data[28] & 0xFF;
        }

        /**
         * B压机电流
         */
        public int getCompressorBCurrent() {
            return data[29] & 0xFF;
        }

        /**
         * 模块A-T6温度
         */
        public int getT6aTemp() {
            return data[30] & 0xFF;
        }

        /**
         * 模块B-T6温度
         */
        public int getT6bTemp() {
            return data[31] & 0xFF;
        }

        /**
         * CEEV度数
         */
        public int getValveCDegree() {
            return data[32] & 0xFF;
        }

        /**
         * 版本号
         */
        public int getVersion() {
            return data[33] & 0xFF;
        }

        /**
         * 模块B-TF2温度
         */
        public int getModelBTemp() {
            return data[34] & 0xFF;
        }
    }

    /**
     * Record for type byte 0xC1, built only from bodies of at least 28 bytes. Unlike E0 and E1,
     * its getters return the byte unmasked, so values run from -128 to 127. A byte 0xC8 reads as
     * -56 here but as 200 in an E0 getter.
     */
    public static class C1 extends SubBody {

        public C1(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "C1";
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("address", getAddress());
                json.put("valve1Degree", getValve1Degree());
                json.put("windshield", getWindshield());
                json.put("power", getPower());
                json.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * 地址
         */
        public int getAddress() {
            return data[4];
        }

        /**
         * 电子膨胀阀1开度
         */
        public int getValve1Degree() {
            return data[8];
        }

        /**
         * 导风板开度
         */
        public int getWindshield() {
            return data[16];
        }

        /**
         * 电源
         */
        public int getPower() {
            return data[27];
        }
    }

    /**
     * Record for type byte 0xD1, built only from bodies of at least 16 bytes, since offset 15 is
     * the highest read. Its getters return signed values from -128 to 127.
     */
    public static class D1 extends SubBody {

        public D1(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "D1";
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("address", getAddress());
                json.put("power", getPower());
                json.put("speed", getSpeed());
                json.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * 地址
         */
        public int getAddress() {
            return data[4];
        }

        /**
         * 电源
         */
        public int getPower() {
            return data[7];
        }

        /**
         * 风机转速
         */
        public int getSpeed() {
            return data[15];
        }
    }

    /**
     * Record for type byte 0xD0, built only from bodies of at least 23 bytes, since getTempFloat
     * at offset 22 is the highest read. Its getters are unmasked and signed.
     */
    public static class D0 extends SubBody {

        public D0(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "D0";
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("address", getAddress());
                json.put("runningMode", getRunningMode());
                json.put("runningSpeed", getRunningSpeed());
                json.put("settingTemp", getSettingTemp());
                json.put("t1Temp", getT1Temp());
                json.put("t2Temp", getT2Temp());
                json.put("t2bTemp", getT2bTemp());
                json.put("error", getError());
                json.put("valveDegree", getValveDegree());
                json.put("tempFloat", getTempFloat());
                json.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * 地址
         */
        public int getAddress() {
            return data[4];
        }

        /**
         * 运行模式
         */
        public int getRunningMode() {
            // Offset 5 is skipped: the address is at 4 and the mode at 6.
            return data[6];
        }

        /**
         * 运行速度
         */
        public int getRunningSpeed() {
            return data[7];
        }

        /**
         * 设定温度
         */
        public int getSettingTemp() {
            return data[8];
        }

        /**
         * T1温度
         */
        public int getT1Temp() {
            return data[9];
        }

        /**
         * T2温度
         */
        public int getT2Temp() {
            return data[10];
        }

        /**
         * T2b温度
         */
        public int getT2bTemp() {
            return data[11];
        }

        /**
         * 故障代码
         */
        public int getError() {
            return data[15];
        }

        /**
         * 阀开度
         */
        public int getValveDegree() {
            return data[16];
        }

        /**
         * 小数温度
         */
        public int getTempFloat() {
            return data[22];
        }
    }

    /**
     * Record for type byte 0xC0, built only from bodies of at least 28 bytes, since getPower reads
     * offset 27. Its getters are unmasked and signed.
     */
    public static class C0 extends SubBody {

        public C0(byte[] data) {
            super(data);
        }

        @Override
        public String getType() {
            return "C0";
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("address", getAddress());
                json.put("runningMode", getRunningMode());
                json.put("status", getStatus());
                json.put("settingTemp", getSettingTemp());
                json.put("temp", getTemp());
                json.put("evaporatorT2Temp", getEvaporatorT2Temp());
                json.put("evaporatorT2bTemp", getEvaporatorT2bTemp());
                json.put("windshieldTemp", getWindshieldTemp());
                json.put("error1", getError1());
                json.put("error2", getError2());
                json.put("proStatus1", getProStatus1());
                json.put("proStatus2", getProStatus2());
                json.put("power", getPower());
                json.put("data", PacketFactory.byteArrayToString(data));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }

        /**
         * 地址
         */
        public int getAddress() {
            return data[4];
        }

        /**
         * 运行模式
         */
        public int getRunningMode() {
            return data[8];
        }

        /**
         * 运行状态
         */
        public int getStatus() {
            return data[9];
        }

        /**
         * 设定温度
         */
        public int getSettingTemp() {
            return data[10];
        }

        /**
         * 温度
         */
        public int getTemp() {
            return data[11];
        }

        /**
         * 蒸发器T2温度
         */
        public int getEvaporatorT2Temp() {
            return data[12];
        }

        /**
         * 蒸发器T2B温度
         */
        public int getEvaporatorT2bTemp() {
            return data[13];
        }

        /**
         * 导风板温度
         */
        public int getWindshieldTemp() {
            return data[19];
        }

        /**
         * 故障代码1
         */
        public int getError1() {
            return data[22];
        }

        /**
         * 故障代码2
         */
        public int getError2() {
            return data[23];
        }

        /**
         * 保护状态1
         */
        public int getProStatus1() {
            return data[24];
        }

        /**
         * 保护状态2
         */
        public int getProStatus2() {
            return data[25];
        }

        /**
         * 电源
         */
        public int getPower() {
            return data[27];
        }
    }

    /**
     * 数据子项解析
     */
    public static abstract class SubBody {
        /**
         * The whole sub-body, including the type byte at index 1, so subclass offsets count from
         * the body start. The array is kept by reference, not copied.
         */
        protected byte[] data;

        public SubBody(byte[] data) {
            this.data = data;
            // Calling getType from this constructor works because every subclass returns a string
            // literal and needs no subclass field set first.
            MLog.i("WifiSnLog - %s: %s", getType(), PacketFactory.byteArrayToString(data));
        }

        public abstract String getType();

        public abstract JSONObject toJson();

        /**
         * Returns null for null data, data shorter than 2 bytes, an unrecognised type byte at
         * index 1, or a body too short for its type. Each length bound requires at least one byte
         * more than the highest offset that type's getters read, so a record never indexes past
         * its body.
         */
        static SubBody decodeBody(byte[] data) {
            if (data == null || data.length < 2) {
                return null;
            }
            byte type = data[1];
            // The (byte) casts are needed because byte is signed: a body byte 0xC0 is -64 as a
            // Java byte and would never equal the int 192.
            switch (type) {
                case (byte) 0xC0:// 运行状态
                    return data.length > 27 ? new C0(data) : null;
                case (byte) 0xC1:// 电子膨胀阀和导风扳角度
                    return data.length > 27 ? new C1(data) : null;
                case (byte) 0xD0:// 详细运行状态
                    return data.length > 22 ? new D0(data) : null;
                case (byte) 0xD1:// 风机转速
                    return data.length > 15 ? new D1(data) : null;
                case (byte) 0xE0:// 当前运行模式
                    return data.length > 15 ? new E0(data) : null;
                case (byte) 0xE1:// 外机参数
                    return data.length > 34 ? new E1(data) : null;
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * The first five codes are the consecutive values 0 to 4. The last three are the single bits
     * 0x20, 0x40 and 0x80, none of which overlaps the low three bits used by 0 to 4.
     */
    public static final int MODE_SHUTDOWN = 0; // 关机模式
    public static final int MODE_WIND = 1; // 送风模式
    public static final int MODE_COOL = 2; // 制冷模式
    public static final int MODE_HOT = 3; // 制热模式
    public static final int MODE_FORCE_COOL = 4; // 强制制冷模式
    public static final int MODE_PRE_HOT = 0x20; // 预热模式
    public static final int MODE_OIL = 0x40; // 回油模式
    public static final int MODE_DEF = 0x80; // 默认运行模式

    /**
     * All eight mode codes in ascending numeric order.
     */
    public static final int[] MODE_ARRAY = new int[]{
            MODE_SHUTDOWN,
            MODE_WIND,
            MODE_COOL,
            MODE_HOT,
            MODE_FORCE_COOL,
            MODE_PRE_HOT,
            MODE_OIL,
            MODE_DEF
    };

    /**
     * Each constant is a distinct single bit, so all eight can be set together in one byte. The
     * online flags 1, 2, 4 and 8 fill the low nibble, and the matching error flags 0x10 to 0x80
     * fill the high nibble in the same order.
     */
    public static final int STATUS_ZERO_ONLINE = 1;
    public static final int STATUS_FIRST_ONLINE = 2;
    public static final int STATUS_SECOND_ONLINE = 4;
    public static final int STATUS_THIRD_ONLINE = 8;
    public static final int STATUS_ZERO_ERROR = 0x10;
    public static final int STATUS_FIRST_ERROR = 0x20;
    public static final int STATUS_SECOND_ERROR = 0x40;
    public static final int STATUS_THIRD_ERROR = 0x80;

    public static final int[] STATUS_ARRAY = new int[]{
            STATUS_ZERO_ONLINE,
            STATUS_FIRST_ONLINE,
            STATUS_SECOND_ONLINE,
            STATUS_THIRD_ONLINE,
            STATUS_ZERO_ERROR,
            STATUS_FIRST_ERROR,
            STATUS_SECOND_ERROR,
            STATUS_THIRD_ERROR
    };

    /**
     * 128 is bit 0x80, above the priority codes 0 to 7 that follow, which fit in the low three
     * bits.
     */
    public static final int PRIOR_STATUS_MODE_FIRST_FLAG = 128;
    public static final int PRIOR_STATUS_AUTO_FIRST = 0; // 自动优先
    public static final int PRIOR_STATUS_COOL_FIRST = 1; // 制冷优先
    public static final int PRIOR_STATUS_VIP_FIRST = 2; // VIP优先
    public static final int PRIOR_STATUS_ONLY_HOT = 3; // 只制热
    public static final int PRIOR_STATUS_ONLY_COOL = 4; // 只制冷
    public static final int PRIOR_STATUS_IPLV = 5; // IPLV节能模式
    public static final int PRIOR_STATUS_HOT_FIRST = 6; // 制热优先
    public static final int PRIOR_STATUS_MAIN_DEVICE_FIRST = 7; // 主机优先

    /**
     * Nine entries: the eight priority codes from 0 to 7 in order, then the 128 flag last.
     */
    public static final int[] PRIOR_STATUS_ARRAY = new int[]{
            PRIOR_STATUS_AUTO_FIRST,
            PRIOR_STATUS_COOL_FIRST,
            PRIOR_STATUS_VIP_FIRST,
            PRIOR_STATUS_ONLY_HOT,
            PRIOR_STATUS_ONLY_COOL,
            PRIOR_STATUS_IPLV,
            PRIOR_STATUS_HOT_FIRST,
            PRIOR_STATUS_MAIN_DEVICE_FIRST,
            PRIOR_STATUS_MODE_FIRST_FLAG
    };
}
