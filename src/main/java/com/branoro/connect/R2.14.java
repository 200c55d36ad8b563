package com.branoro.connect;

/**
 * Constants-only holder for integer resource ids. Every field is a static final int with a literal
 * initializer, so Java treats it as a compile-time constant. The value is copied into each class
 * that reads it. Changing a value here does not reach already-compiled callers until they are
 * rebuilt as well. The same property lets these fields be used as switch case labels and
 * annotation arguments.
 */
public final class R2 {
    /**
     * All 448 entries run from 0x1061 to 0x1220 with no holes and no repeats (0x1220 - 0x1061 =
     * 0x1BF = 447, plus one). Because they are distinct, they can be the case labels of one
     * switch. Two equal values there would be a compile error for duplicate case labels.
     */
    public static final class drawable {
        /**
         * Ids rise by exactly one per entry, in the order the names sort as strings. Adding a name
         * in the middle while keeping this sequence means renumbering every later entry. Any
         * stored or compiled copy of those later ids then points at a different entry.
         */
        public static final int emoji_1f196 = 0x1061;

        public static final int emoji_1f197 = 0x1062;

        public static final int emoji_1f198 = 0x1063;

        public static final int emoji_1f199 = 0x1064;

        public static final int emoji_1f19a = 0x1065;

        /**
         * Names with two hex groups joined by an underscore sort by plain string order, not by the
         * first group as a number. That is why this block follows emoji_1f19a and precedes
         * emoji_1f201, and the ids continue unbroken through it (0x1065 to 0x1066).
         */
        public static final int emoji_1f1e8_1f1f3 = 0x1066;

        public static final int emoji_1f1e9_1f1ea = 0x1067;

        public static final int emoji_1f1ea_1f1f8 = 0x1068;

        public static final int emoji_1f1eb_1f1f7 = 0x1069;

        public static final int emoji_1f1ec_1f1e7 = 0x106a;

        public static final int emoji_1f1ee_1f1f9 = 0x106b;

        public static final int emoji_1f1ef_1f1f5 = 0x106c;

        public static final int emoji_1f1f0_1f1f7 = 0x106d;

        public static final int emoji_1f1f7_1f1fa = 0x106e;

        public static final int emoji_1f1fa_1f1f8 = 0x106f;

        public static final int emoji_1f201 = 0x1070;

        public static final int emoji_1f202 = 0x1071;

        public static final int emoji_1f21a = 0x1072;

        public static final int emoji_1f22f = 0x1073;

        public static final int emoji_1f232 = 0x1074;

        public static final int emoji_1f233 = 0x1075;

        public static final int emoji_1f234 = 0x1076;

        public static final int emoji_1f235 = 0x1077;

        public static final int emoji_1f236 = 0x1078;

        public static final int emoji_1f237 = 0x1079;

        public static final int emoji_1f238 = 0x107a;

        public static final int emoji_1f239 = 0x107b;

        public static final int emoji_1f23a = 0x107c;

        public static final int emoji_1f250 = 0x107d;

        public static final int emoji_1f251 = 0x107e;

        public static final int emoji_1f300 = 0x107f;

        public static final int emoji_1f301 = 0x1080;

        public static final int emoji_1f302 = 0x1081;

        public static final int emoji_1f303 = 0x1082;

        public static final int emoji_1f304 = 0x1083;

        public static final int emoji_1f305 = 0x1084;

        public static final int emoji_1f306 = 0x1085;

        public static final int emoji_1f307 = 0x1086;

        public static final int emoji_1f308 = 0x1087;

        public static final int emoji_1f309 = 0x1088;

        public static final int emoji_1f30a = 0x1089;

        public static final int emoji_1f30b = 0x108a;

        public static final int emoji_1f30c = 0x108b;

        public static final int emoji_1f30d = 0x108c;

        public static final int emoji_1f30e = 0x108d;

        public static final int emoji_1f30f = 0x108e;

        public static final int emoji_1f310 = 0x108f;

        public static final int emoji_1f311 = 0x1090;

        public static final int emoji_1f312 = 0x1091;

        public static final int emoji_1f313 = 0x1092;

        public static final int emoji_1f314 = 0x1093;

        public static final int emoji_1f315 = 0x1094;

        public static final int emoji_1f316 = 0x1095;

        public static final int emoji_1f317 = 0x1096;

        public static final int emoji_1f318 = 0x1097;

        public static final int emoji_1f319 = 0x1098;

        public static final int emoji_1f31a = 0x1099;

        public static final int emoji_1f31b = 0x109a;

        public static final int emoji_1f31c = 0x109b;

        public static final int emoji_1f31d = 0x109c;

        public static final int emoji_1f31e = 0x109d;

        public static final int emoji_1f31f = 0x109e;

        public static final int emoji_1f320 = 0x109f;

        public static final int emoji_1f321 = 0x10a0;

        /**
         * The hex part of a name skips values here (1f322 and 1f323 are absent), but the id still
         * steps by one: emoji_1f321 = 0x10a0, emoji_1f324 = 0x10a1. An id cannot be computed from
         * the hex in a name, and a name cannot be computed from an id. Look the field up by name.
         */
        public static final int emoji_1f324 = 0x10a1;

        public static final int emoji_1f325 = 0x10a2;

        public static final int emoji_1f326 = 0x10a3;

        public static final int emoji_1f327 = 0x10a4;

        public static final int emoji_1f328 = 0x10a5;

        public static final int emoji_1f329 = 0x10a6;

        public static final int emoji_1f32a = 0x10a7;

        public static final int emoji_1f32b = 0x10a8;

        public static final int emoji_1f32c = 0x10a9;

        public static final int emoji_1f32d = 0x10aa;

        public static final int emoji_1f32e = 0x10ab;

        public static final int emoji_1f32f = 0x10ac;

        public static final int emoji_1f330 = 0x10ad;

        public static final int emoji_1f331 = 0x10ae;

        public static final int emoji_1f332 = 0x10af;

        public static final int emoji_1f333 = 0x10b0;

        public static final int emoji_1f334 = 0x10b1;

        public static final int emoji_1f335 = 0x10b2;

        public static final int emoji_1f336 = 0x10b3;

        public static final int emoji_1f337 = 0x10b4;

        public static final int emoji_1f338 = 0x10b5;

        public static final int emoji_1f339 = 0x10b6;

        public static final int emoji_1f33a = 0x10b7;

        public static final int emoji_1f33b = 0x10b8;

        public static final int emoji_1f33c = 0x10b9;

        public static final int emoji_1f33d = 0x10ba;

        public static final int emoji_1f33e = 0x10bb;

        public static final int emoji_1f33f = 0x10bc;

        public static final int emoji_1f340 = 0x10bd;

        public static final int emoji_1f341 = 0x10be;

        public static final int emoji_1f342 = 0x10bf;

        public static final int emoji_1f343 = 0x10c0;

        public static final int emoji_1f344 = 0x10c1;

        public static final int emoji_1f345 = 0x10c2;

        public static final int emoji_1f346 = 0x10c3;

        public static final int emoji_1f347 = 0x10c4;

        public static final int emoji_1f348 = 0x10c5;

        public static final int emoji_1f349 = 0x10c6;

        public static final int emoji_1f34a = 0x10c7;

        public static final int emoji_1f34b = 0x10c8;

        public static final int emoji_1f34c = 0x10c9;

        public static final int emoji_1f34d = 0x10ca;

        public static final int emoji_1f34e = 0x10cb;

        public static final int emoji_1f34f = 0x10cc;

        public static final int emoji_1f350 = 0x10cd;

        public static final int emoji_1f351 = 0x10ce;

        public static final int emoji_1f352 = 0x10cf;

        public static final int emoji_1f353 = 0x10d0;

        public static final int emoji_1f354 = 0x10d1;

        public static final int emoji_1f355 = 0x10d2;

        public static final int emoji_1f356 = 0x10d3;

        public static final int emoji_1f357 = 0x10d4;

        public static final int emoji_1f358 = 0x10d5;

        public static final int emoji_1f359 = 0x10d6;

        public static final int emoji_1f35a = 0x10d7;

        public static final int emoji_1f35b = 0x10d8;

        public static final int emoji_1f35c = 0x10d9;

        public static final int emoji_1f35d = 0x10da;

        public static final int emoji_1f35e = 0x10db;

        public static final int emoji_1f35f = 0x10dc;

        public static final int emoji_1f360 = 0x10dd;

        public static final int emoji_1f361 = 0x10de;

        public static final int emoji_1f362 = 0x10df;

        public static final int emoji_1f363 = 0x10e0;

        public static final int emoji_1f364 = 0x10e1;

        public static final int emoji_1f365 = 0x10e2;

        public static final int emoji_1f366 = 0x10e3;

        public static final int emoji_1f367 = 0x10e4;

        public static final int emoji_1f368 = 0x10e5;

        public static final int emoji_1f369 = 0x10e6;

        public static final int emoji_1f36a = 0x10e7;

        public static final int emoji_1f36b = 0x10e8;

        public static final int emoji_1f36c = 0x10e9;

        public static final int emoji_1f36d = 0x10ea;

        public static final int emoji_1f36e = 0x10eb;

        public static final int emoji_1f36f = 0x10ec;

        public static final int emoji_1f370 = 0x10ed;

        public static final int emoji_1f371 = 0x10ee;

        public static final int emoji_1f372 = 0x10ef;

        public static final int emoji_1f373 = 0x10f0;

        public static final int emoji_1f374 = 0x10f1;

        public static final int emoji_1f375 = 0x10f2;

        public static final int emoji_1f376 = 0x10f3;

        public static final int emoji_1f377 = 0x10f4;

        public static final int emoji_1f378 = 0x10f5;

        public static final int emoji_1f379 = 0x10f6;

        public static final int emoji_1f37a = 0x10f7;

        public static final int emoji_1f37b = 0x10f8;

        public static final int emoji_1f37c = 0x10f9;

        public static final int emoji_1f37d = 0x10fa;

        public static final int emoji_1f37e = 0x10fb;

        public static final int emoji_1f37f = 0x10fc;

        public static final int emoji_1f380 = 0x10fd;

        public static final int emoji_1f381 = 0x10fe;

        public static final int emoji_1f382 = 0x10ff;

        public static final int emoji_1f383 = 0x1100;

        public static final int emoji_1f384 = 0x1101;

        public static final int emoji_1f385 = 0x1102;

        /**
         * A base name followed by its underscore-suffixed variants occupies consecutive ids. Here
         * emoji_1f385 = 0x1102, its five suffixed entries are 0x1103 to 0x1107, and emoji_1f386 =
         * 0x1108. So a base with five variants spans six ids, and the next base starts six higher.
         */
        public static final int emoji_1f385_1f3fb = 0x1103;

        public static final int emoji_1f385_1f3fc = 0x1104;

        public static final int emoji_1f385_1f3fd = 0x1105;

        public static final int emoji_1f385_1f3fe = 0x1106;

        public static final int emoji_1f385_1f3ff = 0x1107;

        public static final int emoji_1f386 = 0x1108;

        public static final int emoji_1f387 = 0x1109;

        public static final int emoji_1f388 = 0x110a;

        public static final int emoji_1f389 = 0x110b;

        public static final int emoji_1f38a = 0x110c;

        public static final int emoji_1f38b = 0x110d;

        public static final int emoji_1f38c = 0x110e;

        public static final int emoji_1f38d = 0x110f;

        public static final int emoji_1f38e = 0x1110;

        public static final int emoji_1f38f = 0x1111;

        public static final int emoji_1f390 = 0x1112;

        public static final int emoji_1f391 = 0x1113;

        public static final int emoji_1f392 = 0x1114;

        public static final int emoji_1f393 = 0x1115;

        /**
         * Another skip in the names (1f394 and 1f395 are absent) with no skip in the ids:
         * emoji_1f393 = 0x1115, emoji_1f396 = 0x1116. Arithmetic between two ids gives the count
         * of entries between them, not the distance between their hex names.
         */
        public static final int emoji_1f396 = 0x1116;

        public static final int emoji_1f397 = 0x1117;

        /**
         * emoji_1f398 is absent, yet this id is only one above emoji_1f397 (0x1117 to 0x1118). A
         * lookup by hex value must treat a missing field as "no entry", not fall back to a
         * neighbouring id.
         */
        public static final int emoji_1f399 = 0x1118;

        public static final int emoji_1f39a = 0x1119;

        public static final int emoji_1f39b = 0x111a;

        public static final int emoji_1f39e = 0x111b;

        public static final int emoji_1f39f = 0x111c;

        public static final int emoji_1f3a0 = 0x111d;

        public static final int emoji_1f3a1 = 0x111e;

        public static final int emoji_1f3a2 = 0x111f;

        public static final int emoji_1f3a3 = 0x1120;

        public static final int emoji_1f3a4 = 0x1121;

        public static final int emoji_1f3a5 = 0x1122;

        public static final int emoji_1f3a6 = 0x1123;

        public static final int emoji_1f3a7 = 0x1124;

        public static final int emoji_1f3a8 = 0x1125;

        public static final int emoji_1f3a9 = 0x1126;

        public static final int emoji_1f3aa = 0x1127;

        public static final int emoji_1f3ab = 0x1128;

        public static final int emoji_1f3ac = 0x1129;

        public static final int emoji_1f3ad = 0x112a;

        public static final int emoji_1f3ae = 0x112b;

        public static final int emoji_1f3af = 0x112c;

        public static final int emoji_1f3b0 = 0x112d;

        public static final int emoji_1f3b1 = 0x112e;

        public static final int emoji_1f3b2 = 0x112f;

        public static final int emoji_1f3b3 = 0x1130;

        public static final int emoji_1f3b4 = 0x1131;

        public static final int emoji_1f3b5 = 0x1132;

        public static final int emoji_1f3b6 = 0x1133;

        public static final int emoji_1f3b7 = 0x1134;

        public static final int emoji_1f3b8 = 0x1135;

        public static final int emoji_1f3b9 = 0x1136;

        public static final int emoji_1f3ba = 0x1137;

        public static final int emoji_1f3bb = 0x1138;

        public static final int emoji_1f3bc = 0x1139;

        public static final int emoji_1f3bd = 0x113a;

        public static final int emoji_1f3be = 0x113b;

        public static final int emoji_1f3bf = 0x113c;

        public static final int emoji_1f3c0 = 0x113d;

        public static final int emoji_1f3c1 = 0x113e;

        public static final int emoji_1f3c2 = 0x113f;

        public static final int emoji_1f3c3 = 0x1140;

        /**
         * Same six-id pattern as the other suffixed groups: base emoji_1f3c3 = 0x1140, variants
         * 0x1141 to 0x1145, next base emoji_1f3c4 = 0x1146. Not every base has variants;
         * emoji_1f3c5 and emoji_1f3c6 are adjacent plain entries.
         */
        public static final int emoji_1f3c3_1f3fb = 0x1141;

        public static final int emoji_1f3c3_1f3fc = 0x1142;

        public static final int emoji_1f3c3_1f3fd = 0x1143;

        public static final int emoji_1f3c3_1f3fe = 0x1144;

        public static final int emoji_1f3c3_1f3ff = 0x1145;

        public static final int emoji_1f3c4 = 0x1146;

        public static final int emoji_1f3c4_1f3fb = 0x1147;

        public static final int emoji_1f3c4_1f3fc = 0x1148;

        public static final int emoji_1f3c4_1f3fd = 0x1149;

        public static final int emoji_1f3c4_1f3fe = 0x114a;

        public static final int emoji_1f3c4_1f3ff = 0x114b;

        public static final int emoji_1f3c5 = 0x114c;

        public static final int emoji_1f3c6 = 0x114d;

        public static final int emoji_1f3c7 = 0x114e;

        public static final int emoji_1f3c7_1f3fb = 0x114f;

        public static final int emoji_1f3c7_1f3fc = 0x1150;

        public static final int emoji_1f3c7_1f3fd = 0x1151;

        public static final int emoji_1f3c7_1f3fe = 0x1152;

        public static final int emoji_1f3c7_1f3ff = 0x1153;

        public static final int emoji_1f3c8 = 0x1154;

        public static final int emoji_1f3c9 = 0x1155;

        public static final int emoji_1f3ca = 0x1156;

        public static final int emoji_1f3ca_1f3fb = 0x1157;

        public static final int emoji_1f3ca_1f3fc = 0x1158;

        public static final int emoji_1f3ca_1f3fd = 0x1159;

        public static final int emoji_1f3ca_1f3fe = 0x115a;

        public static final int emoji_1f3ca_1f3ff = 0x115b;

        public static final int emoji_1f3cb = 0x115c;

        public static final int emoji_1f3cb_1f3fb = 0x115d;

        public static final int emoji_1f3cb_1f3fc = 0x115e;

        public static final int emoji_1f3cb_1f3fd = 0x115f;

        public static final int emoji_1f3cb_1f3fe = 0x1160;

        public static final int emoji_1f3cb_1f3ff = 0x1161;

        public static final int emoji_1f3cc = 0x1162;

        public static final int emoji_1f3cd = 0x1163;

        public static final int emoji_1f3ce = 0x1164;

        public static final int emoji_1f3cf = 0x1165;

        public static final int emoji_1f3d0 = 0x1166;

        public static final int emoji_1f3d1 = 0x1167;

        public static final int emoji_1f3d2 = 0x1168;

        public static final int emoji_1f3d3 = 0x1169;

        public static final int emoji_1f3d4 = 0x116a;

        public static final int emoji_1f3d5 = 0x116b;

        public static final int emoji_1f3d6 = 0x116c;

        public static final int emoji_1f3d7 = 0x116d;

        public static final int emoji_1f3d8 = 0x116e;

        public static final int emoji_1f3d9 = 0x116f;

        public static final int emoji_1f3da = 0x1170;

        public static final int emoji_1f3db = 0x1171;

        public static final int emoji_1f3dc = 0x1172;

        public static final int emoji_1f3dd = 0x1173;

        public static final int emoji_1f3de = 0x1174;

        public static final int emoji_1f3df = 0x1175;

        public static final int emoji_1f3e0 = 0x1176;

        public static final int emoji_1f3e1 = 0x1177;

        public static final int emoji_1f3e2 = 0x1178;

        public static final int emoji_1f3e3 = 0x1179;

        public static final int emoji_1f3e4 = 0x117a;

        public static final int emoji_1f3e5 = 0x117b;

        public static final int emoji_1f3e6 = 0x117c;

        public static final int emoji_1f3e7 = 0x117d;

        public static final int emoji_1f3e8 = 0x117e;

        public static final int emoji_1f3e9 = 0x117f;

        public static final int emoji_1f3ea = 0x1180;

        public static final int emoji_1f3eb = 0x1181;

        public static final int emoji_1f3ec = 0x1182;

        public static final int emoji_1f3ed = 0x1183;

        public static final int emoji_1f3ee = 0x1184;

        public static final int emoji_1f3ef = 0x1185;

        public static final int emoji_1f3f0 = 0x1186;

        /**
         * The names jump from 1f3f0 to 1f3f3 while the ids go 0x1186 to 0x1187. emoji_1f3f6 is
         * likewise absent between 0x1189 and 0x118a.
         */
        public static final int emoji_1f3f3 = 0x1187;

        public static final int emoji_1f3f4 = 0x1188;

        public static final int emoji_1f3f5 = 0x1189;

        public static final int emoji_1f3f7 = 0x118a;

        public static final int emoji_1f3f8 = 0x118b;

        public static final int emoji_1f3f9 = 0x118c;

        public static final int emoji_1f3fa = 0x118d;

        /**
         * The five hex groups that appear as suffixes elsewhere also exist as standalone entries,
         * at 0x118e to 0x1192. Code that splits a name on the underscore finds a field for each
         * suffix on its own as well as for the combined name. The standalone entry and the
         * combined entry have unrelated ids: emoji_1f3fb = 0x118e, while emoji_1f385_1f3fb =
         * 0x1103.
         */
        public static final int emoji_1f3fb = 0x118e;

        public static final int emoji_1f3fc = 0x118f;

        public static final int emoji_1f3fd = 0x1190;

        public static final int emoji_1f3fe = 0x1191;

        public static final int emoji_1f3ff = 0x1192;

        /**
         * String order puts 1f400 directly after 1f3ff, so the ids cross this boundary with no
         * gap: 0x1192 to 0x1193.
         */
        public static final int emoji_1f400 = 0x1193;

        public static final int emoji_1f401 = 0x1194;

        public static final int emoji_1f402 = 0x1195;

        public static final int emoji_1f403 = 0x1196;

        public static final int emoji_1f404 = 0x1197;

        public static final int emoji_1f405 = 0x1198;

        public static final int emoji_1f406 = 0x1199;

        public static final int emoji_1f407 = 0x119a;

        public static final int emoji_1f408 = 0x119b;

        public static final int emoji_1f409 = 0x119c;

        public static final int emoji_1f40a = 0x119d;

        public static final int emoji_1f40b = 0x119e;

        public static final int emoji_1f40c = 0x119f;

        public static final int emoji_1f40d = 0x11a0;

        public static final int emoji_1f40e = 0x11a1;

        public static final int emoji_1f40f = 0x11a2;

        public static final int emoji_1f410 = 0x11a3;

        public static final int emoji_1f411 = 0x11a4;

        public static final int emoji_1f412 = 0x11a5;

        public static final int emoji_1f413 = 0x11a6;

        public static final int emoji_1f414 = 0x11a7;

        public static final int emoji_1f415 = 0x11a8;

        public static final int emoji_1f416 = 0x11a9;

        public static final int emoji_1f417 = 0x11aa;

        public static final int emoji_1f418 = 0x11ab;

        public static final int emoji_1f419 = 0x11ac;

        public static final int emoji_1f41a = 0x11ad;

        public static final int emoji_1f41b = 0x11ae;

        public static final int emoji_1f41c = 0x11af;

        public static final int emoji_1f41d = 0x11b0;

        public static final int emoji_1f41e = 0x11b1;

        public static final int emoji_1f41f = 0x11b2;

        public static final int emoji_1f420 = 0x11b3;

        public static final int emoji_1f421 = 0x11b4;

        public static final int emoji_1f422 = 0x11b5;

        public static final int emoji_1f423 = 0x11b6;

        public static final int emoji_1f424 = 0x11b7;

        public static final int emoji_1f425 = 0x11b8;

        public static final int emoji_1f426 = 0x11b9;

        public static final int emoji_1f427 = 0x11ba;

        public static final int emoji_1f428 = 0x11bb;

        public static final int emoji_1f429 = 0x11bc;

        public static final int emoji_1f42a = 0x11bd;

        public static final int emoji_1f42b = 0x11be;

        public static final int emoji_1f42c = 0x11bf;

        public static final int emoji_1f42d = 0x11c0;

        public static final int emoji_1f42e = 0x11c1;

        public static final int emoji_1f42f = 0x11c2;

        public static final int emoji_1f430 = 0x11c3;

        public static final int emoji_1f431 = 0x11c4;

        public static final int emoji_1f432 = 0x11c5;

        public static final int emoji_1f433 = 0x11c6;

        public static final int emoji_1f434 = 0x11c7;

        public static final int emoji_1f435 = 0x11c8;

        public static final int emoji_1f436 = 0x11c9;

        public static final int emoji_1f437 = 0x11ca;

        public static final int emoji_1f438 = 0x11cb;

        public static final int emoji_1f439 = 0x11cc;

        public static final int emoji_1f43a = 0x11cd;

        public static final int emoji_1f43b = 0x11ce;

        public static final int emoji_1f43c = 0x11cf;

        public static final int emoji_1f43d = 0x11d0;

        public static final int emoji_1f43e = 0x11d1;

        public static final int emoji_1f43f = 0x11d2;

        public static final int emoji_1f440 = 0x11d3;

        public static final int emoji_1f441 = 0x11d4;

        public static final int emoji_1f442 = 0x11d5;

        /**
         * Each suffixed group from here to the end keeps the six-id shape. For example,
         * emoji_1f442 = 0x11d5, variants 0x11d6 to 0x11da, and emoji_1f443 = 0x11db. A group's
         * variants can be reached as the base id plus 1 to 5 only while that shape holds. Check
         * both neighbours before relying on it.
         */
        public static final int emoji_1f442_1f3fb = 0x11d6;

        public static final int emoji_1f442_1f3fc = 0x11d7;

        public static final int emoji_1f442_1f3fd = 0x11d8;

        public static final int emoji_1f442_1f3fe = 0x11d9;

        public static final int emoji_1f442_1f3ff = 0x11da;

        public static final int emoji_1f443 = 0x11db;

        public static final int emoji_1f443_1f3fb = 0x11dc;

        public static final int emoji_1f443_1f3fc = 0x11dd;

        public static final int emoji_1f443_1f3fd = 0x11de;

        public static final int emoji_1f443_1f3fe = 0x11df;

        public static final int emoji_1f443_1f3ff = 0x11e0;

        public static final int emoji_1f444 = 0x11e1;

        public static final int emoji_1f445 = 0x11e2;

        public static final int emoji_1f446 = 0x11e3;

        public static final int emoji_1f446_1f3fb = 0x11e4;

        public static final int emoji_1f446_1f3fc = 0x11e5;

        public static final int emoji_1f446_1f3fd = 0x11e6;

        public static final int emoji_1f446_1f3fe = 0x11e7;

        public static final int emoji_1f446_1f3ff = 0x11e8;

        public static final int emoji_1f447 = 0x11e9;

        public static final int emoji_1f447_1f3fb = 0x11ea;

        public static final int emoji_1f447_1f3fc = 0x11eb;

        public static final int emoji_1f447_1f3fd = 0x11ec;

        public static final int emoji_1f447_1f3fe = 0x11ed;

        public static final int emoji_1f447_1f3ff = 0x11ee;

        public static final int emoji_1f448 = 0x11ef;

        public static final int emoji_1f448_1f3fb = 0x11f0;

        public static final int emoji_1f448_1f3fc = 0x11f1;

        public static final int emoji_1f448_1f3fd = 0x11f2;

        public static final int emoji_1f448_1f3fe = 0x11f3;

        public static final int emoji_1f448_1f3ff = 0x11f4;

        public static final int emoji_1f449 = 0x11f5;

        public static final int emoji_1f449_1f3fb = 0x11f6;

        public static final int emoji_1f449_1f3fc = 0x11f7;

        public static final int emoji_1f449_1f3fd = 0x11f8;

        public static final int emoji_1f449_1f3fe = 0x11f9;

        public static final int emoji_1f449_1f3ff = 0x11fa;

        public static final int emoji_1f44a = 0x11fb;

        public static final int emoji_1f44a_1f3fb = 0x11fc;

        public static final int emoji_1f44a_1f3fc = 0x11fd;

        public static final int emoji_1f44a_1f3fd = 0x11fe;

        public static final int emoji_1f44a_1f3fe = 0x11ff;

        public static final int emoji_1f44a_1f3ff = 0x1200;

        /**
         * The ids pass 0x1200 inside a group (emoji_1f44a_1f3ff = 0x1200, emoji_1f44b = 0x1201).
         * Treat the values as plain ints throughout. Nothing here depends on a byte or field
         * width.
         */
        public static final int emoji_1f44b = 0x1201;

        public static final int emoji_1f44b_1f3fb = 0x1202;

        public static final int emoji_1f44b_1f3fc = 0x1203;

        public static final int emoji_1f44b_1f3fd = 0x1204;

        public static final int emoji_1f44b_1f3fe = 0x1205;

        public static final int emoji_1f44b_1f3ff = 0x1206;

        public static final int emoji_1f44c = 0x1207;

        public static final int emoji_1f44c_1f3fb = 0x1208;

        public static final int emoji_1f44c_1f3fc = 0x1209;

        public static final int emoji_1f44c_1f3fd = 0x120a;

        public static final int emoji_1f44c_1f3fe = 0x120b;

        public static final int emoji_1f44c_1f3ff = 0x120c;

        public static final int emoji_1f44d = 0x120d;

        public static final int emoji_1f44d_1f3fb = 0x120e;

        public static final int emoji_1f44d_1f3fc = 0x120f;

        public static final int emoji_1f44d_1f3fd = 0x1210;

        public static final int emoji_1f44d_1f3fe = 0x1211;

        public static final int emoji_1f44d_1f3ff = 0x1212;

        public static final int emoji_1f44e = 0x1213;

        public static final int emoji_1f44e_1f3fb = 0x1214;

        public static final int emoji_1f44e_1f3fc = 0x1215;

        public static final int emoji_1f44e_1f3fd = 0x1216;

        public static final int emoji_1f44e_1f3fe = 0x1217;

        public static final int emoji_1f44e_1f3ff = 0x1218;

        public static final int emoji_1f44f = 0x1219;

        public static final int emoji_1f44f_1f3fb = 0x121a;

        public static final int emoji_1f44f_1f3fc = 0x121b;

        public static final int emoji_1f44f_1f3fd = 0x121c;

        public static final int emoji_1f44f_1f3fe = 0x121d;

        public static final int emoji_1f44f_1f3ff = 0x121e;

        public static final int emoji_1f450 = 0x121f;

        public static final int emoji_1f450_1f3fb = 0x1220;
    }
}
