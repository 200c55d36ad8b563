package com.branoro.connect;

/**
 * Generated resource-id holder class R2; the drawable id constants for emoji
 * images are plain int values.
 */
public final class R2 {
  /**
   * Each field is a compile-time constant, so javac copies its value into every class that reads
   * it. Changing a value here does not reach callers compiled earlier until they are rebuilt too.
   * Because they are constants, the fields can serve as switch case labels, and two fields sharing
   * a value would then fail to compile as duplicate labels.
   */
  public static final class drawable {
    /**
     * Values form one gap-free run that rises by one in declaration order. It starts at 0x1221
     * here and ends at 0x13cb on the last field, which gives 0x13cb - 0x1221 + 1 = 427 fields.
     * Inserting a field inside the run while keeping it gap-free means renumbering every field
     * after it.
     */
    public static final int emoji_1f450_1f3fc=0x1221;

    public static final int emoji_1f450_1f3fd=0x1222;

    public static final int emoji_1f450_1f3fe=0x1223;

    public static final int emoji_1f450_1f3ff=0x1224;

    /**
     * A name with one group comes right after the last name that extends the previous group. For
     * example, emoji_1f450_1f3ff is 0x1224 and emoji_1f451 follows at 0x1225.
     */
    public static final int emoji_1f451=0x1225;

    public static final int emoji_1f452=0x1226;

    public static final int emoji_1f453=0x1227;

    public static final int emoji_1f454=0x1228;

    public static final int emoji_1f455=0x1229;

    public static final int emoji_1f456=0x122a;

    public static final int emoji_1f457=0x122b;

    public static final int emoji_1f458=0x122c;

    public static final int emoji_1f459=0x122d;

    public static final int emoji_1f45a=0x122e;

    public static final int emoji_1f45b=0x122f;

    public static final int emoji_1f45c=0x1230;

    public static final int emoji_1f45d=0x1231;

    public static final int emoji_1f45e=0x1232;

    public static final int emoji_1f45f=0x1233;

    public static final int emoji_1f460=0x1234;

    public static final int emoji_1f461=0x1235;

    public static final int emoji_1f462=0x1236;

    public static final int emoji_1f463=0x1237;

    public static final int emoji_1f464=0x1238;

    public static final int emoji_1f465=0x1239;

    /**
     * A base name comes before the names that extend it, and its extensions take the next values.
     * Here emoji_1f466 is 0x123a, its five extensions are 0x123b to 0x123f, and emoji_1f467 lands
     * at 0x1240, which is 0x123a + 5 + 1.
     */
    public static final int emoji_1f466=0x123a;

    public static final int emoji_1f466_1f3fb=0x123b;

    public static final int emoji_1f466_1f3fc=0x123c;

    public static final int emoji_1f466_1f3fd=0x123d;

    public static final int emoji_1f466_1f3fe=0x123e;

    public static final int emoji_1f466_1f3ff=0x123f;

    public static final int emoji_1f467=0x1240;

    public static final int emoji_1f467_1f3fb=0x1241;

    public static final int emoji_1f467_1f3fc=0x1242;

    public static final int emoji_1f467_1f3fd=0x1243;

    public static final int emoji_1f467_1f3fe=0x1244;

    public static final int emoji_1f467_1f3ff=0x1245;

    public static final int emoji_1f468=0x1246;

    public static final int emoji_1f468_1f3fb=0x1247;

    public static final int emoji_1f468_1f3fc=0x1248;

    public static final int emoji_1f468_1f3fd=0x1249;

    public static final int emoji_1f468_1f3fe=0x124a;

    public static final int emoji_1f468_1f3ff=0x124b;

    /**
     * Groups are compared as text, not as numbers, which is why "200d" sorts after "1f3ff" here
     * ('1' comes before '2'). Read as hex numbers the order would be reversed. So
     * emoji_1f468_1f3ff is 0x124b and this field is 0x124c.
     */
    public static final int emoji_1f468_200d_1f468_200d_1f466=0x124c;

    public static final int emoji_1f468_200d_1f468_200d_1f466_200d_1f466=0x124d;

    public static final int emoji_1f468_200d_1f468_200d_1f467=0x124e;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f466=0x124f;

    public static final int emoji_1f468_200d_1f468_200d_1f467_200d_1f467=0x1250;

    public static final int emoji_1f468_200d_1f469_200d_1f466=0x1251;

    public static final int emoji_1f468_200d_1f469_200d_1f466_200d_1f466=0x1252;

    public static final int emoji_1f468_200d_1f469_200d_1f467=0x1253;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f466=0x1254;

    public static final int emoji_1f468_200d_1f469_200d_1f467_200d_1f467=0x1255;

    /**
     * The third group "2764" follows every "1f4.." third group for the same reason, by its first
     * character. The four-group and six-group "1f469" forms above therefore all come before it.
     */
    public static final int emoji_1f468_200d_2764_fe0f_200d_1f468=0x1256;

    /**
     * A longer name can sort before a shorter one with the same start when an earlier group
     * differs. Here "1f48b" sorts after "1f468" in the fifth group, so this six-group name takes
     * 0x1257, right after 0x1256.
     */
    public static final int emoji_1f468_200d_2764_fe0f_200d_1f48b_200d_1f468=0x1257;

    /**
     * The next base name only follows once every name that extends emoji_1f468 has been placed,
     * however many groups those names have. That puts emoji_1f469 at 0x1258.
     */
    public static final int emoji_1f469=0x1258;

    public static final int emoji_1f469_1f3fb=0x1259;

    public static final int emoji_1f469_1f3fc=0x125a;

    public static final int emoji_1f469_1f3fd=0x125b;

    public static final int emoji_1f469_1f3fe=0x125c;

    public static final int emoji_1f469_1f3ff=0x125d;

    public static final int emoji_1f469_200d_1f469_200d_1f466=0x125e;

    public static final int emoji_1f469_200d_1f469_200d_1f466_200d_1f466=0x125f;

    public static final int emoji_1f469_200d_1f469_200d_1f467=0x1260;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f466=0x1261;

    public static final int emoji_1f469_200d_1f469_200d_1f467_200d_1f467=0x1262;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f469=0x1263;

    public static final int emoji_1f469_200d_2764_fe0f_200d_1f48b_200d_1f469=0x1264;

    public static final int emoji_1f46a=0x1265;

    public static final int emoji_1f46b=0x1266;

    public static final int emoji_1f46c=0x1267;

    public static final int emoji_1f46d=0x1268;

    public static final int emoji_1f46e=0x1269;

    public static final int emoji_1f46e_1f3fb=0x126a;

    public static final int emoji_1f46e_1f3fc=0x126b;

    public static final int emoji_1f46e_1f3fd=0x126c;

    public static final int emoji_1f46e_1f3fe=0x126d;

    public static final int emoji_1f46e_1f3ff=0x126e;

    public static final int emoji_1f46f=0x126f;

    public static final int emoji_1f470=0x1270;

    public static final int emoji_1f470_1f3fb=0x1271;

    public static final int emoji_1f470_1f3fc=0x1272;

    public static final int emoji_1f470_1f3fd=0x1273;

    public static final int emoji_1f470_1f3fe=0x1274;

    public static final int emoji_1f470_1f3ff=0x1275;

    public static final int emoji_1f471=0x1276;

    public static final int emoji_1f471_1f3fb=0x1277;

    public static final int emoji_1f471_1f3fc=0x1278;

    public static final int emoji_1f471_1f3fd=0x1279;

    public static final int emoji_1f471_1f3fe=0x127a;

    public static final int emoji_1f471_1f3ff=0x127b;

    public static final int emoji_1f472=0x127c;

    public static final int emoji_1f472_1f3fb=0x127d;

    public static final int emoji_1f472_1f3fc=0x127e;

    public static final int emoji_1f472_1f3fd=0x127f;

    public static final int emoji_1f472_1f3fe=0x1280;

    public static final int emoji_1f472_1f3ff=0x1281;

    public static final int emoji_1f473=0x1282;

    public static final int emoji_1f473_1f3fb=0x1283;

    public static final int emoji_1f473_1f3fc=0x1284;

    public static final int emoji_1f473_1f3fd=0x1285;

    public static final int emoji_1f473_1f3fe=0x1286;

    public static final int emoji_1f473_1f3ff=0x1287;

    public static final int emoji_1f474=0x1288;

    public static final int emoji_1f474_1f3fb=0x1289;

    public static final int emoji_1f474_1f3fc=0x128a;

    public static final int emoji_1f474_1f3fd=0x128b;

    public static final int emoji_1f474_1f3fe=0x128c;

    public static final int emoji_1f474_1f3ff=0x128d;

    public static final int emoji_1f475=0x128e;

    public static final int emoji_1f475_1f3fb=0x128f;

    public static final int emoji_1f475_1f3fc=0x1290;

    public static final int emoji_1f475_1f3fd=0x1291;

    public static final int emoji_1f475_1f3fe=0x1292;

    public static final int emoji_1f475_1f3ff=0x1293;

    public static final int emoji_1f476=0x1294;

    public static final int emoji_1f476_1f3fb=0x1295;

    public static final int emoji_1f476_1f3fc=0x1296;

    public static final int emoji_1f476_1f3fd=0x1297;

    public static final int emoji_1f476_1f3fe=0x1298;

    public static final int emoji_1f476_1f3ff=0x1299;

    public static final int emoji_1f477=0x129a;

    public static final int emoji_1f477_1f3fb=0x129b;

    public static final int emoji_1f477_1f3fc=0x129c;

    public static final int emoji_1f477_1f3fd=0x129d;

    public static final int emoji_1f477_1f3fe=0x129e;

    public static final int emoji_1f477_1f3ff=0x129f;

    public static final int emoji_1f478=0x12a0;

    public static final int emoji_1f478_1f3fb=0x12a1;

    public static final int emoji_1f478_1f3fc=0x12a2;

    public static final int emoji_1f478_1f3fd=0x12a3;

    public static final int emoji_1f478_1f3fe=0x12a4;

    public static final int emoji_1f478_1f3ff=0x12a5;

    public static final int emoji_1f479=0x12a6;

    public static final int emoji_1f47a=0x12a7;

    public static final int emoji_1f47b=0x12a8;

    public static final int emoji_1f47c=0x12a9;

    public static final int emoji_1f47c_1f3fb=0x12aa;

    public static final int emoji_1f47c_1f3fc=0x12ab;

    public static final int emoji_1f47c_1f3fd=0x12ac;

    public static final int emoji_1f47c_1f3fe=0x12ad;

    public static final int emoji_1f47c_1f3ff=0x12ae;

    public static final int emoji_1f47d=0x12af;

    public static final int emoji_1f47e=0x12b0;

    public static final int emoji_1f47f=0x12b1;

    public static final int emoji_1f480=0x12b2;

    public static final int emoji_1f481=0x12b3;

    public static final int emoji_1f481_1f3fb=0x12b4;

    public static final int emoji_1f481_1f3fc=0x12b5;

    public static final int emoji_1f481_1f3fd=0x12b6;

    public static final int emoji_1f481_1f3fe=0x12b7;

    public static final int emoji_1f481_1f3ff=0x12b8;

    public static final int emoji_1f482=0x12b9;

    public static final int emoji_1f482_1f3fb=0x12ba;

    public static final int emoji_1f482_1f3fc=0x12bb;

    public static final int emoji_1f482_1f3fd=0x12bc;

    public static final int emoji_1f482_1f3fe=0x12bd;

    public static final int emoji_1f482_1f3ff=0x12be;

    public static final int emoji_1f483=0x12bf;

    public static final int emoji_1f483_1f3fb=0x12c0;

    public static final int emoji_1f483_1f3fc=0x12c1;

    public static final int emoji_1f483_1f3fd=0x12c2;

    public static final int emoji_1f483_1f3fe=0x12c3;

    public static final int emoji_1f483_1f3ff=0x12c4;

    public static final int emoji_1f484=0x12c5;

    public static final int emoji_1f485=0x12c6;

    public static final int emoji_1f485_1f3fb=0x12c7;

    public static final int emoji_1f485_1f3fc=0x12c8;

    public static final int emoji_1f485_1f3fd=0x12c9;

    public static final int emoji_1f485_1f3fe=0x12ca;

    public static final int emoji_1f485_1f3ff=0x12cb;

    public static final int emoji_1f486=0x12cc;

    public static final int emoji_1f486_1f3fb=0x12cd;

    public static final int emoji_1f486_1f3fc=0x12ce;

    public static final int emoji_1f486_1f3fd=0x12cf;

    public static final int emoji_1f486_1f3fe=0x12d0;

    public static final int emoji_1f486_1f3ff=0x12d1;

    public static final int emoji_1f487=0x12d2;

    public static final int emoji_1f487_1f3fb=0x12d3;

    public static final int emoji_1f487_1f3fc=0x12d4;

    public static final int emoji_1f487_1f3fd=0x12d5;

    public static final int emoji_1f487_1f3fe=0x12d6;

    public static final int emoji_1f487_1f3ff=0x12d7;

    public static final int emoji_1f488=0x12d8;

    public static final int emoji_1f489=0x12d9;

    public static final int emoji_1f48a=0x12da;

    public static final int emoji_1f48b=0x12db;

    public static final int emoji_1f48c=0x12dc;

    public static final int emoji_1f48d=0x12dd;

    public static final int emoji_1f48e=0x12de;

    public static final int emoji_1f48f=0x12df;

    public static final int emoji_1f490=0x12e0;

    public static final int emoji_1f491=0x12e1;

    public static final int emoji_1f492=0x12e2;

    public static final int emoji_1f493=0x12e3;

    public static final int emoji_1f494=0x12e4;

    public static final int emoji_1f495=0x12e5;

    public static final int emoji_1f496=0x12e6;

    public static final int emoji_1f497=0x12e7;

    public static final int emoji_1f498=0x12e8;

    public static final int emoji_1f499=0x12e9;

    public static final int emoji_1f49a=0x12ea;

    public static final int emoji_1f49b=0x12eb;

    public static final int emoji_1f49c=0x12ec;

    public static final int emoji_1f49d=0x12ed;

    public static final int emoji_1f49e=0x12ee;

    public static final int emoji_1f49f=0x12ef;

    public static final int emoji_1f4a0=0x12f0;

    public static final int emoji_1f4a1=0x12f1;

    public static final int emoji_1f4a2=0x12f2;

    public static final int emoji_1f4a3=0x12f3;

    public static final int emoji_1f4a4=0x12f4;

    public static final int emoji_1f4a5=0x12f5;

    public static final int emoji_1f4a6=0x12f6;

    public static final int emoji_1f4a7=0x12f7;

    public static final int emoji_1f4a8=0x12f8;

    public static final int emoji_1f4a9=0x12f9;

    public static final int emoji_1f4aa=0x12fa;

    public static final int emoji_1f4aa_1f3fb=0x12fb;

    public static final int emoji_1f4aa_1f3fc=0x12fc;

    public static final int emoji_1f4aa_1f3fd=0x12fd;

    public static final int emoji_1f4aa_1f3fe=0x12fe;

    public static final int emoji_1f4aa_1f3ff=0x12ff;

    public static final int emoji_1f4ab=0x1300;

    public static final int emoji_1f4ac=0x1301;

    public static final int emoji_1f4ad=0x1302;

    public static final int emoji_1f4ae=0x1303;

    public static final int emoji_1f4af=0x1304;

    public static final int emoji_1f4b0=0x1305;

    public static final int emoji_1f4b1=0x1306;

    public static final int emoji_1f4b2=0x1307;

    public static final int emoji_1f4b3=0x1308;

    public static final int emoji_1f4b4=0x1309;

    public static final int emoji_1f4b5=0x130a;

    public static final int emoji_1f4b6=0x130b;

    public static final int emoji_1f4b7=0x130c;

    public static final int emoji_1f4b8=0x130d;

    public static final int emoji_1f4b9=0x130e;

    public static final int emoji_1f4ba=0x130f;

    public static final int emoji_1f4bb=0x1310;

    public static final int emoji_1f4bc=0x1311;

    public static final int emoji_1f4bd=0x1312;

    public static final int emoji_1f4be=0x1313;

    public static final int emoji_1f4bf=0x1314;

    public static final int emoji_1f4c0=0x1315;

    public static final int emoji_1f4c1=0x1316;

    public static final int emoji_1f4c2=0x1317;

    public static final int emoji_1f4c3=0x1318;

    public static final int emoji_1f4c4=0x1319;

    public static final int emoji_1f4c5=0x131a;

    public static final int emoji_1f4c6=0x131b;

    public static final int emoji_1f4c7=0x131c;

    public static final int emoji_1f4c8=0x131d;

    public static final int emoji_1f4c9=0x131e;

    public static final int emoji_1f4ca=0x131f;

    public static final int emoji_1f4cb=0x1320;

    public static final int emoji_1f4cc=0x1321;

    public static final int emoji_1f4cd=0x1322;

    public static final int emoji_1f4ce=0x1323;

    public static final int emoji_1f4cf=0x1324;

    public static final int emoji_1f4d0=0x1325;

    public static final int emoji_1f4d1=0x1326;

    public static final int emoji_1f4d2=0x1327;

    public static final int emoji_1f4d3=0x1328;

    public static final int emoji_1f4d4=0x1329;

    public static final int emoji_1f4d5=0x132a;

    public static final int emoji_1f4d6=0x132b;

    public static final int emoji_1f4d7=0x132c;

    public static final int emoji_1f4d8=0x132d;

    public static final int emoji_1f4d9=0x132e;

    public static final int emoji_1f4da=0x132f;

    public static final int emoji_1f4db=0x1330;

    public static final int emoji_1f4dc=0x1331;

    public static final int emoji_1f4dd=0x1332;

    public static final int emoji_1f4de=0x1333;

    public static final int emoji_1f4df=0x1334;

    public static final int emoji_1f4e0=0x1335;

    public static final int emoji_1f4e1=0x1336;

    public static final int emoji_1f4e2=0x1337;

    public static final int emoji_1f4e3=0x1338;

    public static final int emoji_1f4e4=0x1339;

    public static final int emoji_1f4e5=0x133a;

    public static final int emoji_1f4e6=0x133b;

    public static final int emoji_1f4e7=0x133c;

    public static final int emoji_1f4e8=0x133d;

    public static final int emoji_1f4e9=0x133e;

    public static final int emoji_1f4ea=0x133f;

    public static final int emoji_1f4eb=0x1340;

    public static final int emoji_1f4ec=0x1341;

    public static final int emoji_1f4ed=0x1342;

    public static final int emoji_1f4ee=0x1343;

    public static final int emoji_1f4ef=0x1344;

    public static final int emoji_1f4f0=0x1345;

    public static final int emoji_1f4f1=0x1346;

    public static final int emoji_1f4f2=0x1347;

    public static final int emoji_1f4f3=0x1348;

    public static final int emoji_1f4f4=0x1349;

    public static final int emoji_1f4f5=0x134a;

    public static final int emoji_1f4f6=0x134b;

    public static final int emoji_1f4f7=0x134c;

    public static final int emoji_1f4f8=0x134d;

    public static final int emoji_1f4f9=0x134e;

    public static final int emoji_1f4fa=0x134f;

    public static final int emoji_1f4fb=0x1350;

    public static final int emoji_1f4fc=0x1351;

    public static final int emoji_1f4fd=0x1352;

    /**
     * Values follow position, not the hex text in the name. emoji_1f4fd is 0x1352 and emoji_1f4ff
     * is 0x1353, even though the name text skips a step.
     */
    public static final int emoji_1f4ff=0x1353;

    public static final int emoji_1f500=0x1354;

    public static final int emoji_1f501=0x1355;

    public static final int emoji_1f502=0x1356;

    public static final int emoji_1f503=0x1357;

    public static final int emoji_1f504=0x1358;

    public static final int emoji_1f505=0x1359;

    public static final int emoji_1f506=0x135a;

    public static final int emoji_1f507=0x135b;

    public static final int emoji_1f508=0x135c;

    public static final int emoji_1f509=0x135d;

    public static final int emoji_1f50a=0x135e;

    public static final int emoji_1f50b=0x135f;

    public static final int emoji_1f50c=0x1360;

    public static final int emoji_1f50d=0x1361;

    public static final int emoji_1f50e=0x1362;

    public static final int emoji_1f50f=0x1363;

    public static final int emoji_1f510=0x1364;

    public static final int emoji_1f511=0x1365;

    public static final int emoji_1f512=0x1366;

    public static final int emoji_1f513=0x1367;

    public static final int emoji_1f514=0x1368;

    public static final int emoji_1f515=0x1369;

    public static final int emoji_1f516=0x136a;

    public static final int emoji_1f517=0x136b;

    public static final int emoji_1f518=0x136c;

    public static final int emoji_1f519=0x136d;

    public static final int emoji_1f51a=0x136e;

    public static final int emoji_1f51b=0x136f;

    public static final int emoji_1f51c=0x1370;

    public static final int emoji_1f51d=0x1371;

    public static final int emoji_1f51e=0x1372;

    public static final int emoji_1f51f=0x1373;

    public static final int emoji_1f520=0x1374;

    public static final int emoji_1f521=0x1375;

    public static final int emoji_1f522=0x1376;

    public static final int emoji_1f523=0x1377;

    public static final int emoji_1f524=0x1378;

    public static final int emoji_1f525=0x1379;

    public static final int emoji_1f526=0x137a;

    public static final int emoji_1f527=0x137b;

    public static final int emoji_1f528=0x137c;

    public static final int emoji_1f529=0x137d;

    public static final int emoji_1f52a=0x137e;

    public static final int emoji_1f52b=0x137f;

    public static final int emoji_1f52c=0x1380;

    public static final int emoji_1f52d=0x1381;

    public static final int emoji_1f52e=0x1382;

    public static final int emoji_1f52f=0x1383;

    public static final int emoji_1f530=0x1384;

    public static final int emoji_1f531=0x1385;

    public static final int emoji_1f532=0x1386;

    public static final int emoji_1f533=0x1387;

    public static final int emoji_1f534=0x1388;

    public static final int emoji_1f535=0x1389;

    public static final int emoji_1f536=0x138a;

    public static final int emoji_1f537=0x138b;

    public static final int emoji_1f538=0x138c;

    public static final int emoji_1f539=0x138d;

    public static final int emoji_1f53a=0x138e;

    public static final int emoji_1f53b=0x138f;

    public static final int emoji_1f53c=0x1390;

    public static final int emoji_1f53d=0x1391;

    /**
     * The same holds across a wider jump in the name text. emoji_1f53d is 0x1391 and emoji_1f549
     * is 0x1392.
     */
    public static final int emoji_1f549=0x1392;

    public static final int emoji_1f54a=0x1393;

    public static final int emoji_1f54b=0x1394;

    public static final int emoji_1f54c=0x1395;

    public static final int emoji_1f54d=0x1396;

    public static final int emoji_1f54e=0x1397;

    public static final int emoji_1f550=0x1398;

    public static final int emoji_1f551=0x1399;

    public static final int emoji_1f552=0x139a;

    public static final int emoji_1f553=0x139b;

    public static final int emoji_1f554=0x139c;

    public static final int emoji_1f555=0x139d;

    public static final int emoji_1f556=0x139e;

    public static final int emoji_1f557=0x139f;

    public static final int emoji_1f558=0x13a0;

    public static final int emoji_1f559=0x13a1;

    public static final int emoji_1f55a=0x13a2;

    public static final int emoji_1f55b=0x13a3;

    public static final int emoji_1f55c=0x13a4;

    public static final int emoji_1f55d=0x13a5;

    public static final int emoji_1f55e=0x13a6;

    public static final int emoji_1f55f=0x13a7;

    public static final int emoji_1f560=0x13a8;

    public static final int emoji_1f561=0x13a9;

    public static final int emoji_1f562=0x13aa;

    public static final int emoji_1f563=0x13ab;

    public static final int emoji_1f564=0x13ac;

    public static final int emoji_1f565=0x13ad;

    public static final int emoji_1f566=0x13ae;

    public static final int emoji_1f567=0x13af;

    /**
     * Another wide jump in the name, "1f567" to "1f56f", while the value still rises by exactly
     * one, from 0x13af to 0x13b0.
     */
    public static final int emoji_1f56f=0x13b0;

    public static final int emoji_1f570=0x13b1;

    public static final int emoji_1f573=0x13b2;

    public static final int emoji_1f574=0x13b3;

    public static final int emoji_1f575=0x13b4;

    public static final int emoji_1f576=0x13b5;

    public static final int emoji_1f577=0x13b6;

    public static final int emoji_1f578=0x13b7;

    public static final int emoji_1f579=0x13b8;

    public static final int emoji_1f587=0x13b9;

    public static final int emoji_1f58a=0x13ba;

    public static final int emoji_1f58b=0x13bb;

    public static final int emoji_1f58c=0x13bc;

    public static final int emoji_1f58d=0x13bd;

    /**
     * This base name and its five extensions take 0x13be to 0x13c3. The following base,
     * emoji_1f595, therefore lands at 0x13c4.
     */
    public static final int emoji_1f590=0x13be;

    public static final int emoji_1f590_1f3fb=0x13bf;

    public static final int emoji_1f590_1f3fc=0x13c0;

    public static final int emoji_1f590_1f3fd=0x13c1;

    public static final int emoji_1f590_1f3fe=0x13c2;

    public static final int emoji_1f590_1f3ff=0x13c3;

    public static final int emoji_1f595=0x13c4;

    public static final int emoji_1f595_1f3fb=0x13c5;

    public static final int emoji_1f595_1f3fc=0x13c6;

    public static final int emoji_1f595_1f3fd=0x13c7;

    public static final int emoji_1f595_1f3fe=0x13c8;

    public static final int emoji_1f595_1f3ff=0x13c9;

    public static final int emoji_1f596=0x13ca;

    /**
     * This is the last field in the run, at 0x13cb. Its base emoji_1f596 is 0x13ca, and only one
     * extension of that base is listed. A field appended after it keeps the run gap-free only with
     * 0x13cc.
     */
    public static final int emoji_1f596_1f3fb=0x13cb;
  }
}
