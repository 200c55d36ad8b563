/*
 * Holds a fixed table of named int constants in one nested class, so that other code can refer to
 * each number by name. Nothing here runs at run time: every field is a static final int with a
 * literal initializer, which makes it a compile-time constant that javac copies into each class
 * that uses it. The 457 fields take every value from 4317 to 4773 exactly once. The values rise in
 * the same order as the field names sorted by character code, but the source list starts partway
 * through that sorted order and wraps around.
 */
package com.branoro.wrap;

/**
 * The class is final, so no subclass can add or hide fields. No constructor is shown, so Java
 * supplies a public no-argument one, but callers never need an instance because every member is
 * static.
 */
public final class R2 {

    /**
     * Being a static nested class, its fields are read as R2.drawable.name with no R2 object.
     * Under the Java language rules, reading a constant variable is resolved at compile time and
     * does not initialize this class. A changed number only reaches classes compiled after the
     * change, because each caller already holds its own copy of the old number.
     */
    public static final class drawable {
        /**
         * These first thirteen fields hold the top of the range, 4761 through 4773. They continue
         * on from ic_emoji_people_light at 4760, the last line of the class. A name that is a
         * prefix of a longer name sorts first, so this name follows it. A field's position in the
         * source therefore does not tell its value.
         */
        public static final int ic_emoji_people_light_activated = 4761;
        public static final int ic_emoji_people_light_normal = 4762;
        public static final int ic_empty_dracula = 4763;
        public static final int ic_empty_zhihu = 4764;
        /**
         * The odd spelling decides where this field falls. ic_empty_zhihu and ic_emtpy_light share
         * ic_em, and then p sorts before t, so this field takes 4765, just after 4764.
         */
        public static final int ic_emtpy_light = 4765;
        public static final int ic_failed = 4766;
        public static final int ic_flash_default = 4767;
        public static final int ic_flash_open = 4768;
        public static final int ic_garbage = 4769;
        public static final int ic_gif = 4770;
        public static final int ic_keyboard_arrow_left_black_24dp = 4771;
        public static final int ic_keyboard_arrow_right_black_24dp = 4772;
        /**
         * At 4773 this is the largest value in the table and the last name in sort order.
         * ic_keyboard_a sorts before ic_keyboard_b, so it follows the two arrow fields at 4771 and
         * 4772.
         */
        public static final int ic_keyboard_black_24dp = 4773;
        /**
         * The smallest value, 4317, starts here, and each later line adds one up to 4760 at the
         * end of the class. A field's value is 4317 plus its distance from this line: emoji_1f645,
         * four lines down, is 4317 + 4 = 4321.
         */
        public static final int emoji_1f641 = 4317;
        public static final int emoji_1f642 = 4318;
        public static final int emoji_1f643 = 4319;
        public static final int emoji_1f644 = 4320;
        public static final int emoji_1f645 = 4321;
        /**
         * Longer names that begin with a base name sort straight after it, so they take the next
         * numbers. emoji_1f645 is 4321 and its five longer forms take 4322 through 4326, one
         * unbroken block of six values. Inserting a name anywhere in this sorted order, and
         * keeping the rule, would shift every later value by one.
         */
        public static final int emoji_1f645_1f3fb = 4322;
        public static final int emoji_1f645_1f3fc = 4323;
        public static final int emoji_1f645_1f3fd = 4324;
        public static final int emoji_1f645_1f3fe = 4325;
        public static final int emoji_1f645_1f3ff = 4326;
        public static final int emoji_1f646 = 4327;
        public static final int emoji_1f646_1f3fb = 4328;
        public static final int emoji_1f646_1f3fc = 4329;
        public static final int emoji_1f646_1f3fd = 4330;
        public static final int emoji_1f646_1f3fe = 4331;
        public static final int emoji_1f646_1f3ff = 4332;
        public static final int emoji_1f647 = 4333;
        public static final int emoji_1f647_1f3fb = 4334;
        public static final int emoji_1f647_1f3fc = 4335;
        public static final int emoji_1f647_1f3fd = 4336;
        public static final int emoji_1f647_1f3fe = 4337;
        public static final int emoji_1f647_1f3ff = 4338;
        /**
         * Not every base name has longer forms. emoji_1f648 at 4339 is followed directly by
         * emoji_1f649 at 4340, so adding a fixed offset to a base value only lands on a longer
         * form where such a block exists.
         */
        public static final int emoji_1f648 = 4339;
        public static final int emoji_1f649 = 4340;
        public static final int emoji_1f64a = 4341;
        public static final int emoji_1f64b = 4342;
        public static final int emoji_1f64b_1f3fb = 4343;
        public static final int emoji_1f64b_1f3fc = 4344;
        public static final int emoji_1f64b_1f3fd = 4345;
        public static final int emoji_1f64b_1f3fe = 4346;
        public static final int emoji_1f64b_1f3ff = 4347;
        public static final int emoji_1f64c = 4348;
        public static final int emoji_1f64c_1f3fb = 4349;
        public static final int emoji_1f64c_1f3fc = 4350;
        public static final int emoji_1f64c_1f3fd = 4351;
        public static final int emoji_1f64c_1f3fe = 4352;
        public static final int emoji_1f64c_1f3ff = 4353;
        public static final int emoji_1f64d = 4354;
        public static final int emoji_1f64d_1f3fb = 4355;
        public static final int emoji_1f64d_1f3fc = 4356;
        public static final int emoji_1f64d_1f3fd = 4357;
        public static final int emoji_1f64d_1f3fe = 4358;
        public static final int emoji_1f64d_1f3ff = 4359;
        public static final int emoji_1f64e = 4360;
        public static final int emoji_1f64e_1f3fb = 4361;
        public static final int emoji_1f64e_1f3fc = 4362;
        public static final int emoji_1f64e_1f3fd = 4363;
        public static final int emoji_1f64e_1f3fe = 4364;
        public static final int emoji_1f64e_1f3ff = 4365;
        public static final int emoji_1f64f = 4366;
        public static final int emoji_1f64f_1f3fb = 4367;
        public static final int emoji_1f64f_1f3fc = 4368;
        public static final int emoji_1f64f_1f3fd = 4369;
        public static final int emoji_1f64f_1f3fe = 4370;
        public static final int emoji_1f64f_1f3ff = 4371;
        /**
         * Numbering runs on without a gap here: emoji_1f64f_1f3ff ends its block at 4371 and
         * emoji_1f680 takes 4372. After emoji_1f6 the characters 4 and 8 compare as 4 before 8.
         */
        public static final int emoji_1f680 = 4372;
        public static final int emoji_1f681 = 4373;
        public static final int emoji_1f682 = 4374;
        public static final int emoji_1f683 = 4375;
        public static final int emoji_1f684 = 4376;
        public static final int emoji_1f685 = 4377;
        public static final int emoji_1f686 = 4378;
        public static final int emoji_1f687 = 4379;
        public static final int emoji_1f688 = 4380;
        public static final int emoji_1f689 = 4381;
        public static final int emoji_1f68a = 4382;
        public static final int emoji_1f68b = 4383;
        public static final int emoji_1f68c = 4384;
        public static final int emoji_1f68d = 4385;
        public static final int emoji_1f68e = 4386;
        public static final int emoji_1f68f = 4387;
        public static final int emoji_1f690 = 4388;
        public static final int emoji_1f691 = 4389;
        public static final int emoji_1f692 = 4390;
        public static final int emoji_1f693 = 4391;
        public static final int emoji_1f694 = 4392;
        public static final int emoji_1f695 = 4393;
        public static final int emoji_1f696 = 4394;
        public static final int emoji_1f697 = 4395;
        public static final int emoji_1f698 = 4396;
        public static final int emoji_1f699 = 4397;
        public static final int emoji_1f69a = 4398;
        public static final int emoji_1f69b = 4399;
        public static final int emoji_1f69c = 4400;
        public static final int emoji_1f69d = 4401;
        public static final int emoji_1f69e = 4402;
        public static final int emoji_1f69f = 4403;
        public static final int emoji_1f6a0 = 4404;
        public static final int emoji_1f6a1 = 4405;
        public static final int emoji_1f6a2 = 4406;
        /**
         * Another six-value block follows its base: emoji_1f6a3 is 4407 and its longer forms take
         * 4408 through 4412. emoji_1f6a4 then continues at 4413.
         */
        public static final int emoji_1f6a3 = 4407;
        public static final int emoji_1f6a3_1f3fb = 4408;
        public static final int emoji_1f6a3_1f3fc = 4409;
        public static final int emoji_1f6a3_1f3fd = 4410;
        public static final int emoji_1f6a3_1f3fe = 4411;
        public static final int emoji_1f6a3_1f3ff = 4412;
        public static final int emoji_1f6a4 = 4413;
        public static final int emoji_1f6a5 = 4414;
        public static final int emoji_1f6a6 = 4415;
        public static final int emoji_1f6a7 = 4416;
        public static final int emoji_1f6a8 = 4417;
        public static final int emoji_1f6a9 = 4418;
        public static final int emoji_1f6aa = 4419;
        public static final int emoji_1f6ab = 4420;
        public static final int emoji_1f6ac = 4421;
        public static final int emoji_1f6ad = 4422;
        public static final int emoji_1f6ae = 4423;
        public static final int emoji_1f6af = 4424;
        public static final int emoji_1f6b0 = 4425;
        public static final int emoji_1f6b1 = 4426;
        public static final int emoji_1f6b2 = 4427;
        public static final int emoji_1f6b3 = 4428;
        public static final int emoji_1f6b4 = 4429;
        public static final int emoji_1f6b4_1f3fb = 4430;
        public static final int emoji_1f6b4_1f3fc = 4431;
        public static final int emoji_1f6b4_1f3fd = 4432;
        public static final int emoji_1f6b4_1f3fe = 4433;
        public static final int emoji_1f6b4_1f3ff = 4434;
        public static final int emoji_1f6b5 = 4435;
        public static final int emoji_1f6b5_1f3fb = 4436;
        public static final int emoji_1f6b5_1f3fc = 4437;
        public static final int emoji_1f6b5_1f3fd = 4438;
        public static final int emoji_1f6b5_1f3fe = 4439;
        public static final int emoji_1f6b5_1f3ff = 4440;
        public static final int emoji_1f6b6 = 4441;
        public static final int emoji_1f6b6_1f3fb = 4442;
        public static final int emoji_1f6b6_1f3fc = 4443;
        public static final int emoji_1f6b6_1f3fd = 4444;
        public static final int emoji_1f6b6_1f3fe = 4445;
        public static final int emoji_1f6b6_1f3ff = 4446;
        public static final int emoji_1f6b7 = 4447;
        public static final int emoji_1f6b8 = 4448;
        public static final int emoji_1f6b9 = 4449;
        public static final int emoji_1f6ba = 4450;
        public static final int emoji_1f6bb = 4451;
        public static final int emoji_1f6bc = 4452;
        public static final int emoji_1f6bd = 4453;
        public static final int emoji_1f6be = 4454;
        public static final int emoji_1f6bf = 4455;
        public static final int emoji_1f6c0 = 4456;
        public static final int emoji_1f6c0_1f3fb = 4457;
        public static final int emoji_1f6c0_1f3fc = 4458;
        public static final int emoji_1f6c0_1f3fd = 4459;
        public static final int emoji_1f6c0_1f3fe = 4460;
        public static final int emoji_1f6c0_1f3ff = 4461;
        public static final int emoji_1f6c1 = 4462;
        public static final int emoji_1f6c2 = 4463;
        public static final int emoji_1f6c3 = 4464;
        public static final int emoji_1f6c4 = 4465;
        public static final int emoji_1f6c5 = 4466;
        /**
         * Values depend only on a name's place in the sorted list, not on the characters inside
         * it. Nothing sits between emoji_1f6c5 and emoji_1f6cb, so they take the adjacent numbers
         * 4466 and 4467.
         */
        public static final int emoji_1f6cb = 4467;
        public static final int emoji_1f6cc = 4468;
        public static final int emoji_1f6cd = 4469;
        public static final int emoji_1f6ce = 4470;
        public static final int emoji_1f6cf = 4471;
        public static final int emoji_1f6d0 = 4472;
        public static final int emoji_1f6e0 = 4473;
        public static final int emoji_1f6e1 = 4474;
        public static final int emoji_1f6e2 = 4475;
        public static final int emoji_1f6e3 = 4476;
        public static final int emoji_1f6e4 = 4477;
        public static final int emoji_1f6e5 = 4478;
        public static final int emoji_1f6e9 = 4479;
        public static final int emoji_1f6eb = 4480;
        public static final int emoji_1f6ec = 4481;
        public static final int emoji_1f6f0 = 4482;
        public static final int emoji_1f6f3 = 4483;
        /**
         * emoji_1f910 at 4484 follows emoji_1f6f3 at 4483, because after emoji_1f the character 9
         * sorts after 6.
         */
        public static final int emoji_1f910 = 4484;
        public static final int emoji_1f911 = 4485;
        public static final int emoji_1f912 = 4486;
        public static final int emoji_1f913 = 4487;
        public static final int emoji_1f914 = 4488;
        public static final int emoji_1f915 = 4489;
        public static final int emoji_1f916 = 4490;
        public static final int emoji_1f917 = 4491;
        public static final int emoji_1f918 = 4492;
        public static final int emoji_1f918_1f3fb = 4493;
        public static final int emoji_1f918_1f3fc = 4494;
        public static final int emoji_1f918_1f3fd = 4495;
        public static final int emoji_1f918_1f3fe = 4496;
        public static final int emoji_1f918_1f3ff = 4497;
        /**
         * The block for emoji_1f918 ends at 4497, so emoji_1f980 continues at 4498 and the names
         * starting emoji_1f9 run through emoji_1f9c0 at 4503.
         */
        public static final int emoji_1f980 = 4498;
        public static final int emoji_1f981 = 4499;
        public static final int emoji_1f982 = 4500;
        public static final int emoji_1f983 = 4501;
        public static final int emoji_1f984 = 4502;
        public static final int emoji_1f9c0 = 4503;
        /**
         * The names get shorter from here, but sorting is by character, not by length. emoji_203c
         * sorts after emoji_1f9c0 because 2 comes after 1, so it takes the next number, 4504.
         */
        public static final int emoji_203c = 4504;
        public static final int emoji_2049 = 4505;
        public static final int emoji_2122 = 4506;
        public static final int emoji_2139 = 4507;
        public static final int emoji_2194 = 4508;
        public static final int emoji_2195 = 4509;
        public static final int emoji_2196 = 4510;
        public static final int emoji_2197 = 4511;
        public static final int emoji_2198 = 4512;
        public static final int emoji_2199 = 4513;
        public static final int emoji_21a9 = 4514;
        public static final int emoji_21aa = 4515;
        public static final int emoji_231a = 4516;
        public static final int emoji_231b = 4517;
        public static final int emoji_2328 = 4518;
        public static final int emoji_23e9 = 4519;
        public static final int emoji_23ea = 4520;
        public static final int emoji_23eb = 4521;
        public static final int emoji_23ec = 4522;
        public static final int emoji_23ed = 4523;
        public static final int emoji_23ee = 4524;
        public static final int emoji_23ef = 4525;
        public static final int emoji_23f0 = 4526;
        public static final int emoji_23f1 = 4527;
        public static final int emoji_23f2 = 4528;
        public static final int emoji_23f3 = 4529;
        public static final int emoji_23f8 = 4530;
        public static final int emoji_23f9 = 4531;
        public static final int emoji_23fa = 4532;
        public static final int emoji_24c2 = 4533;
        public static final int emoji_25aa = 4534;
        public static final int emoji_25ab = 4535;
        public static final int emoji_25b6 = 4536;
        public static final int emoji_25c0 = 4537;
        public static final int emoji_25fb = 4538;
        public static final int emoji_25fc = 4539;
        public static final int emoji_25fd = 4540;
        public static final int emoji_25fe = 4541;
        public static final int emoji_2600 = 4542;
        public static final int emoji_2601 = 4543;
        public static final int emoji_2602 = 4544;
        public static final int emoji_2603 = 4545;
        public static final int emoji_2604 = 4546;
        public static final int emoji_260e = 4547;
        public static final int emoji_2611 = 4548;
        public static final int emoji_2614 = 4549;
        public static final int emoji_2615 = 4550;
        public static final int emoji_2618 = 4551;
        /**
         * Every value in this table differs. If two fields shared a number, any switch that used
         * both as case labels would fail to compile with a duplicate label. So a new field needs a
         * number that is not already taken here.
         */
        public static final int emoji_261d = 4552;
        public static final int emoji_261d_1f3fb = 4553;
        public static final int emoji_261d_1f3fc = 4554;
        public static final int emoji_261d_1f3fd = 4555;
        public static final int emoji_261d_1f3fe = 4556;
        public static final int emoji_261d_1f3ff = 4557;
        public static final int emoji_2620 = 4558;
        public static final int emoji_2622 = 4559;
        public static final int emoji_2623 = 4560;
        public static final int emoji_2626 = 4561;
        public static final int emoji_262a = 4562;
        public static final int emoji_262e = 4563;
        public static final int emoji_262f = 4564;
        public static final int emoji_2638 = 4565;
        public static final int emoji_2639 = 4566;
        public static final int emoji_263a = 4567;
        public static final int emoji_2648 = 4568;
        public static final int emoji_2649 = 4569;
        public static final int emoji_264a = 4570;
        public static final int emoji_264b = 4571;
        public static final int emoji_264c = 4572;
        public static final int emoji_264d = 4573;
        public static final int emoji_264e = 4574;
        public static final int emoji_264f = 4575;
        public static final int emoji_2650 = 4576;
        public static final int emoji_2651 = 4577;
        public static final int emoji_2652 = 4578;
        public static final int emoji_2653 = 4579;
        public static final int emoji_2660 = 4580;
        public static final int emoji_2663 = 4581;
        public static final int emoji_2665 = 4582;
        public static final int emoji_2666 = 4583;
        public static final int emoji_2668 = 4584;
        public static final int emoji_267b = 4585;
        public static final int emoji_267f = 4586;
        public static final int emoji_2692 = 4587;
        public static final int emoji_2693 = 4588;
        public static final int emoji_2694 = 4589;
        public static final int emoji_2696 = 4590;
        public static final int emoji_2697 = 4591;
        public static final int emoji_2699 = 4592;
        public static final int emoji_269b = 4593;
        public static final int emoji_269c = 4594;
        public static final int emoji_26a0 = 4595;
        public static final int emoji_26a1 = 4596;
        public static final int emoji_26aa = 4597;
        public static final int emoji_26ab = 4598;
        public static final int emoji_26b0 = 4599;
        public static final int emoji_26b1 = 4600;
        public static final int emoji_26bd = 4601;
        public static final int emoji_26be = 4602;
        public static final int emoji_26c4 = 4603;
        public static final int emoji_26c5 = 4604;
        public static final int emoji_26c8 = 4605;
        public static final int emoji_26ce = 4606;
        public static final int emoji_26cf = 4607;
        public static final int emoji_26d1 = 4608;
        public static final int emoji_26d3 = 4609;
        public static final int emoji_26d4 = 4610;
        public static final int emoji_26e9 = 4611;
        public static final int emoji_26ea = 4612;
        public static final int emoji_26f0 = 4613;
        public static final int emoji_26f1 = 4614;
        public static final int emoji_26f2 = 4615;
        public static final int emoji_26f3 = 4616;
        public static final int emoji_26f4 = 4617;
        public static final int emoji_26f5 = 4618;
        public static final int emoji_26f7 = 4619;
        public static final int emoji_26f8 = 4620;
        public static final int emoji_26f9 = 4621;
        public static final int emoji_26f9_1f3fb = 4622;
        public static final int emoji_26f9_1f3fc = 4623;
        public static final int emoji_26f9_1f3fd = 4624;
        public static final int emoji_26f9_1f3fe = 4625;
        public static final int emoji_26f9_1f3ff = 4626;
        public static final int emoji_26fa = 4627;
        public static final int emoji_26fd = 4628;
        public static final int emoji_2702 = 4629;
        public static final int emoji_2705 = 4630;
        public static final int emoji_2708 = 4631;
        public static final int emoji_2709 = 4632;
        public static final int emoji_270a = 4633;
        public static final int emoji_270a_1f3fb = 4634;
        public static final int emoji_270a_1f3fc = 4635;
        public static final int emoji_270a_1f3fd = 4636;
        public static final int emoji_270a_1f3fe = 4637;
        public static final int emoji_270a_1f3ff = 4638;
        public static final int emoji_270b = 4639;
        public static final int emoji_270b_1f3fb = 4640;
        public static final int emoji_270b_1f3fc = 4641;
        public static final int emoji_270b_1f3fd = 4642;
        public static final int emoji_270b_1f3fe = 4643;
        public static final int emoji_270b_1f3ff = 4644;
        public static final int emoji_270c = 4645;
        public static final int emoji_270c_1f3fb = 4646;
        public static final int emoji_270c_1f3fc = 4647;
        public static final int emoji_270c_1f3fd = 4648;
        public static final int emoji_270c_1f3fe = 4649;
        public static final int emoji_270c_1f3ff = 4650;
        public static final int emoji_270d = 4651;
        public static final int emoji_270d_1f3fb = 4652;
        public static final int emoji_270d_1f3fc = 4653;
        public static final int emoji_270d_1f3fd = 4654;
        public static final int emoji_270d_1f3fe = 4655;
        public static final int emoji_270d_1f3ff = 4656;
        public static final int emoji_270f = 4657;
        public static final int emoji_2712 = 4658;
        public static final int emoji_2714 = 4659;
        public static final int emoji_2716 = 4660;
        public static final int emoji_271d = 4661;
        public static final int emoji_2721 = 4662;
        public static final int emoji_2728 = 4663;
        public static final int emoji_2733 = 4664;
        public static final int emoji_2734 = 4665;
        public static final int emoji_2744 = 4666;
        public static final int emoji_2747 = 4667;
        public static final int emoji_274c = 4668;
        public static final int emoji_274e = 4669;
        public static final int emoji_2753 = 4670;
        public static final int emoji_2754 = 4671;
        public static final int emoji_2755 = 4672;
        public static final int emoji_2757 = 4673;
        public static final int emoji_2763 = 4674;
        public static final int emoji_2764 = 4675;
        public static final int emoji_2795 = 4676;
        public static final int emoji_2796 = 4677;
        public static final int emoji_2797 = 4678;
        public static final int emoji_27a1 = 4679;
        public static final int emoji_27b0 = 4680;
        public static final int emoji_27bf = 4681;
        public static final int emoji_2934 = 4682;
        public static final int emoji_2935 = 4683;
        public static final int emoji_2b05 = 4684;
        public static final int emoji_2b06 = 4685;
        public static final int emoji_2b07 = 4686;
        public static final int emoji_2b1b = 4687;
        public static final int emoji_2b1c = 4688;
        public static final int emoji_2b50 = 4689;
        public static final int emoji_2b55 = 4690;
        public static final int emoji_3030 = 4691;
        public static final int emoji_303d = 4692;
        public static final int emoji_3297 = 4693;
        public static final int emoji_3299 = 4694;
        /**
         * This field sits between 4694 and 4696 by the same character ordering. 8 sorts after the
         * 3 of emoji_3299, and every digit sorts before the lowercase a of emoji_activity.
         */
        public static final int emoji_871 = 4695;
        /**
         * A name sorts before a longer name it is a prefix of, so each plain name comes just
         * before its _focus partner. emoji_activity is 4696 and emoji_activity_focus is 4697. The
         * pairs continue through 4712, except that emoji_flags at 4698 has no partner, so the food
         * pair starts at 4699.
         */
        public static final int emoji_activity = 4696;
        public static final int emoji_activity_focus = 4697;
        public static final int emoji_flags = 4698;
        public static final int emoji_food = 4699;
        public static final int emoji_food_focus = 4700;
        public static final int emoji_nature = 4701;
        public static final int emoji_nature_focus = 4702;
        public static final int emoji_objects = 4703;
        public static final int emoji_objects_focus = 4704;
        public static final int emoji_people = 4705;
        public static final int emoji_people_focus = 4706;
        public static final int emoji_recent = 4707;
        public static final int emoji_recent_focus = 4708;
        public static final int emoji_symbols = 4709;
        public static final int emoji_symbols_focus = 4710;
        public static final int emoji_travel = 4711;
        public static final int emoji_travel_focus = 4712;
        /**
         * At 4713 this is the last name beginning with e. fdr follows at 4714 because f comes next
         * in the ordering.
         */
        public static final int emoji_x = 4713;
        public static final int fdr = 4714;
        /**
         * The file_picker fields take the eight values 4715 through 4722. file_send_btn then gets
         * 4723, because after file_ the character p sorts before s.
         */
        public static final int file_picker_back_button = 4715;
        public static final int file_picker_checkbox = 4716;
        public static final int file_picker_collapse = 4717;
        public static final int file_picker_expand = 4718;
        public static final int file_picker_selector_list_item = 4719;
        public static final int file_picker_title = 4720;
        public static final int file_picker_title_bg_selector = 4721;
        public static final int file_picker_title_checked = 4722;
        public static final int file_send_btn = 4723;
        public static final int green_background_cb = 4724;
        public static final int green_checkbox_normal = 4725;
        public static final int green_checkbox_pressed = 4726;
        public static final int ic_action_back = 4727;
        public static final int ic_action_keyboard = 4728;
        public static final int ic_action_send_now = 4729;
        public static final int ic_add_to = 4730;
        public static final int ic_arrow_drop_down_white_24dp = 4731;
        public static final int ic_calendar_black_24dp = 4732;
        /**
         * The twelve ic_chat_add fields take 4733 through 4744 in character order. The phone field
         * at 4737 comes before poi at 4738 because h sorts before o, and poi comes before pressed
         * at 4739 because o sorts before r.
         */
        public static final int ic_chat_add_default = 4733;
        public static final int ic_chat_add_file = 4734;
        public static final int ic_chat_add_lucky_money = 4735;
        public static final int ic_chat_add_order_service = 4736;
        public static final int ic_chat_add_phone = 4737;
        public static final int ic_chat_add_poi = 4738;
        public static final int ic_chat_add_pressed = 4739;
        public static final int ic_chat_add_selector = 4740;
        public static final int ic_chat_add_small_video = 4741;
        public static final int ic_chat_add_teammng_share = 4742;
        public static final int ic_chat_add_teammng_task = 4743;
        public static final int ic_chat_add_video_conference = 4744;
        public static final int ic_chat_arrow_default = 4745;
        public static final int ic_chat_arrow_pressed = 4746;
        public static final int ic_chat_arrow_selector = 4747;
        public static final int ic_chat_cloud = 4748;
        public static final int ic_chat_emoji_default = 4749;
        public static final int ic_chat_emoji_pressed = 4750;
        public static final int ic_chat_emoji_selector = 4751;
        public static final int ic_chat_left_bg = 4752;
        public static final int ic_chat_right_bg = 4753;
        public static final int ic_chat_select = 4754;
        public static final int ic_chat_select_ll = 4755;
        /**
         * ic_check_white_18dp takes 4756 straight after ic_chat_select_ll at 4755, because ic_cha
         * sorts before ic_che.
         */
        public static final int ic_check_white_18dp = 4756;
        public static final int ic_clear_black_24dp = 4757;
        public static final int ic_clock_black_24dp = 4758;
        public static final int ic_edit_black_24dp = 4759;
        /**
         * The source ends here but the numbers do not. At 4760 this name is a prefix of
         * ic_emoji_people_light_activated, which sorts next and sits at 4761 on the first line of
         * the class. Reading the source top to bottom therefore jumps from 4773 down to 4317 at
         * emoji_1f641.
         */
        public static final int ic_emoji_people_light = 4760;
    }
}
