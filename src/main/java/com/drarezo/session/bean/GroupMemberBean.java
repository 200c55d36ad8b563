/*
 * Loads the members of one group and turns them into a display list ordered as owners, then
 * managers, then ordinary members. A fetch reads members from GroupManager locally or remotely on
 * the app pool and can keep only the managers. It then asks Organization for user details in
 * batches of at most 200 on the chat pool and zips the batches back into one list. The users and
 * members go through sortMembers, and the result is stored in lists and emitted. members,
 * userList, currentMember and lists are overwritten by each fetch, so the getters and the
 * one-argument sortMembers reflect whichever fetch ran last.
 */
package com.drarezo.session.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.core.impl.Organization;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PinyinComparator;
import com.branoro.model.SortModel;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.AppUtil;
import com.branoro.utils.OrgUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupMemberBean {

    /**
     * Members from the last fetch; after fetchManager it holds only the managers.
     */
    private List<Member> members;
    /**
     * Organization users gathered by the last fetch; the public sortMembers overload reuses them.
     */
    private List<OrganizationUser> userList = new ArrayList<>();
    /**
     * Member whose account equals MIMClient.getUsername(); it stays null until a fetch meets that
     * account.
     */
    private Member currentMember;
    private PinyinComparator pinyinComparator = new PinyinComparator();
    /**
     * Last sorted result, refilled in place on each emission so the reference returned by
     * getGroupMemberSortModels keeps tracking it.
     */
    private List<GroupMemberSortModel> lists = new ArrayList<>();
    /**
     * Appkey per queried account, appended in the same order as the id list built in the map step
     * so both can be split into matching batches.
     */
    private List<String> needToQueryAppkeyList = new ArrayList<>();

    /**
     * Same pipeline as fetch, but only members whose isManager is true reach the detail query and
     * sorting.
     */
    public Observable<List<GroupMemberSortModel>> fetchManager(Context context, String tid, boolean fetchRemote) {
        return fetch(context, tid, fetchRemote,true);
    }

    public Observable<List<GroupMemberSortModel>> fetch(Context context, String tid, boolean fetchRemote) {
        return fetch(context, tid, fetchRemote,false);
    }

    private Observable<List<GroupMemberSortModel>> createMutiUsersObservable(Context context,
                                                                            String tid,
                                                                            boolean fetchRemote,
                                                                            boolean filterManager){
        return Observable.fromCallable(() -> {
            DataFetchType dataFetchType = fetchRemote ? DataFetchType.REMOTE : DataFetchType.LOCAL;
            List<Member> mcMembers = GroupManager.get().getMembers(tid,dataFetchType);
            // currentMember is taken here from the full list because the following map step only
            // sees the managers, and the current user may not be one of them.
            if (filterManager){
                List<Member> managers = new ArrayList<>();
                for (Member member : mcMembers) {
                    if (member.isManager()){
                        managers.add(member);
                    }
                    //初始化当前角色
                    if (TextUtils.equals(member.getAccount(),MIMClient.getUsername())){
                        currentMember = member;
                    }
                }
                return managers;
            }
            return mcMembers;
        }).subscribeOn(AppUtil.appPool()).map(imMembers -> {
            //需要去查询详细资料的uid
            this.members = imMembers;
            userList.clear();
            needToQueryAppkeyList.clear();
            // Ids go here and their appkeys into needToQueryAppkeyList pairwise, so index i in
            // both lists refers to the same member.
            List<String> needToQueryList = new ArrayList<>();
            for (Member member : imMembers) {
                boolean isAdd = false;
                if (!userList.isEmpty())
                    for (OrganizationUser user : userList) {
                        if (TextUtils.equals(user.getUid(), member.getAccount())
                                && TextUtils.equals(user.getAppkey(), member.getAccountApp())) {
                            isAdd = true;
                            break;
                        }
                    }
                if (!isAdd) {
                    needToQueryList.add(member.getAccount());
                    // A member without its own app key is queried under MucSdk.appKey().
                    needToQueryAppkeyList.add(TextUtils.isEmpty(member.getAccountApp())?MucSdk.appKey():member.getAccountApp());
                }
                //初始化当前角色
                if (TextUtils.equals(member.getAccount(),MIMClient.getUsername())){
                    currentMember = member;
                }
            }
            return needToQueryList;
        }).flatMap(list -> {
            //单次请求最大200个用户
            int limitCount = 200;
            // Ceiling division that is never below 1. For example, 450 ids give 449 / 200 + 1 = 3
            // requests and 200 ids give 1. An empty list also gives 1 request, with an empty
            // batch.
            int requestCount = (list.size() - 1) / limitCount + 1;
            List<Observable<?>> observableList = new ArrayList<>(requestCount);

            // Splitting both lists with the same count keeps each id batch aligned with its appkey
            // batch.
            List<List<String>> memberBatchs = averageAssign(list, requestCount);
            List<List<String>> appkeyBatchs = averageAssign(needToQueryAppkeyList, requestCount);
            Iterator<List<String>> iterator = memberBatchs.iterator();
            Iterator<List<String>> appkeyIterator = appkeyBatchs.iterator();
            while (iterator.hasNext()) {
                List<String> batchMembers = iterator.next();
                List<String> mBatchAppkeys = appkeyIterator.next();
                // Only this branch sends the per-member appkeys; the other branch builds request
                // headers and sends the ids alone.
                if (BuildConfigHelper.fGetEmpNew()){
                    observableList.add(Organization.getInstance(context).getUsers(batchMembers.toArray(new
                            String[0]),mBatchAppkeys.toArray(new String[0]),new String[0]).subscribeOn(AppUtil.chatPool()));
                }else {
                    observableList.add(Organization.getInstance(context)
                            .getUsers(OrgRequestHeaderBuilder.max()
                                    .withPositionName()
                                    .withPinyin()
                                    .withOtherPosition(), batchMembers.toArray(new
                                    String[0])).subscribeOn(AppUtil.chatPool()));
                }

            }
            MLog.d("Get member request times:" + requestCount);
            // zip waits until every batch request has emitted and then flattens the results. A
            // batch result that is not a Collection adds nothing, and each element is cast to
            // OrganizationUser.
            return Observable.zip(observableList, objects -> {
                List<OrganizationUser> ums = new ArrayList<>();
                for (Object batchResult : objects) {
                    if (batchResult instanceof Collection) {
                        for (Object o : ((Collection) batchResult)) {
                            ums.add((OrganizationUser) o);
                        }
                    }
                }
                return ums;
            }).map(users -> {
                // Sorting receives this fetch's users directly, not the accumulated field.
                userList.addAll(users);
                return sortMembers(members, users);
            }).doOnNext(sortModels -> {
                lists.clear();
                lists.addAll(sortModels);
            });

        });
    }

    /**
     * Splits source into n contiguous sublists whose sizes differ by at most one, with the longer
     * ones first. For example, with 5 items and n = 2, remaider is 1 and list1Size is 2, so the
     * slices are [0,3) and [3,5). The sublists are views of source. n must be positive, and the
     * caller's request count always is.
     */
    private static <T> List<List<T>> averageAssign(List<T> source,int n){
        List<List<T>> result=new ArrayList<>();
        int remaider=source.size()%n;
        int list1Size=source.size()/n;
        int offset = 0;
        for(int i=0;i<n;i++){
            List<T> value;
            if(remaider>0){
                value=source.subList(i*list1Size + offset, (i+1)*list1Size + offset + 1);
                remaider--;
                offset++;
            }else{
                value=source.subList(i*list1Size + offset, (i+1)*list1Size + offset);
            }
            result.add(value);
        }
        return result;
    }



    private Observable<List<GroupMemberSortModel>> fetch(Context context, String tid,
                                                   boolean fetchRemote,
                                                   boolean filterManager) {
        return createMutiUsersObservable(context, tid, fetchRemote, filterManager);
    }

    /**
     * Re-sorts the given members against the organization users kept from the last fetch; before
     * any fetch, userList is empty.
     */
    public List<GroupMemberSortModel> sortMembers(List<Member> members) {
        return sortMembers(members, userList);
    }

    /**
     * Builds one GroupMemberSortModel per member and skips members that have neither a team nick
     * nor an organization record. Owners and managers get "#" as their index letter. Each of the
     * three groups is sorted with PinyinComparator, and the groups are joined in owner, manager,
     * member order. An exception is logged; because tempSortModels is filled only at the end, the
     * result is then usually empty.
     */
    private List<GroupMemberSortModel> sortMembers(List<Member> members, List<OrganizationUser> userList) {
        List<GroupMemberSortModel> tempSortModels = new ArrayList<>();
        try {
            List<GroupMemberSortModel> ownerModels = new ArrayList<>();//群主
            List<GroupMemberSortModel> managerModels = new ArrayList<>();//管理员
            List<GroupMemberSortModel> memberModels = new ArrayList<>();//普通成员
            Map<String, OrganizationUser> user_m = new HashMap<>();
            if (userList != null) {
                for (OrganizationUser user : userList) {
                    // Users are keyed by getOrgId. When two users share a key, the earlier one is
                    // put back if it is a main position; otherwise the later one stays.
                    OrganizationUser organizationUser = user_m.put(user.getOrgId(), user);
                    if (organizationUser != null) {
                        if (organizationUser.isMainPosition()) {
                            //保留主职位
                            user_m.put(organizationUser.getOrgId(), organizationUser);
                        }
                    }
                }
            }
            //组织架构可能未返回部分成员的数据
            if (!members.isEmpty()) {
                for (Member member : members) {
                    OrganizationUser orgUser = user_m.get(member.getAccount());
                    if (TextUtils.isEmpty(member.getNick_in_team()) && orgUser == null) {
                        continue;
                    }
                    GroupMemberSortModel model = new GroupMemberSortModel();
                    model.setMember(member);
                    //拼音也得设置
                    SortModel sortModel = new SortModel();
                    String pyByUser = "";
                    // Pinyin comes from the organization record when there is one, otherwise from
                    // the team nick converted to toneless uppercase pinyin.
                    if (orgUser != null) {
                        sortModel.setPositionName(Organization.getMainPosition(orgUser));
                        pyByUser = getPyByUser(orgUser);
                    } else {
                        pyByUser = PinyinHelper.convertToPinyinString(member.getNick_in_team(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
                    }
                    // The display name prefers the team nick, then OrgUtils.getShowName of the
                    // record, then the account.
                    if (TextUtils.isEmpty(member.getNick_in_team())) {
                        if (orgUser == null) {
                            sortModel.setName(member.getAccount());
                        } else {
                            sortModel.setName(OrgUtils.getShowName(orgUser));
                        }
                    } else {
                        sortModel.setName(member.getNick_in_team());
                    }
                    // The index letter is the first character of the pinyin, for example "Z" from
                    // "ZHANGSAN"; it stays empty when the pinyin is empty.
                    String py = "";
                    if (!TextUtils.isEmpty(pyByUser)) {
                        if (pyByUser.length() > 0) {
                            py = pyByUser.substring(0, 1);
                        }
                    }
                    sortModel.setPinyin(pyByUser);
                    sortModel.setLetters(py);
                    model.setSortModel(sortModel);

                    // Owner is checked before manager, so a member flagged as both is placed only
                    // among the owners.
                    if (member.isOwner()) {
                        model.getSortModel().setLetters("#");
                        ownerModels.add(model);
                    } else if (member.isManager()) {
                        model.getSortModel().setLetters("#");
                        managerModels.add(model);
                    } else {
                        memberModels.add(model);
                    }
                }
            }
            if (!ownerModels.isEmpty()) {//群主
                Collections.sort(ownerModels, (t1, t0) -> pinyinComparator.compare(t1.getSortModel(), t0.getSortModel()));
            }
            if (!managerModels.isEmpty()) {//管理员
                Collections.sort(managerModels, (t1, t0) -> pinyinComparator.compare(t1.getSortModel(), t0.getSortModel()));
            }
            if (!memberModels.isEmpty()) {//普通成员
                Collections.sort(memberModels, (t1, t0) -> pinyinComparator.compare(t1.getSortModel(), t0.getSortModel()));
            }
            tempSortModels.addAll(ownerModels);
            tempSortModels.addAll(managerModels);
            tempSortModels.addAll(memberModels);
        } catch (Exception e) {
            MLog.e(e);
        }
        return tempSortModels;
    }

    /**
     * Returns the stored pinyin uppercased; otherwise the Chinese name converted to toneless
     * uppercase pinyin; otherwise the uid unchanged.
     */
    private String getPyByUser(OrganizationUser user) {
        if (!TextUtils.isEmpty(user.getPy()))
            return user.getPy().toUpperCase();
        else if (!TextUtils.isEmpty(user.getCn())) {
            return PinyinHelper.convertToPinyinString(user.getCn(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
        } else
            return user.getUid();
    }


    public List<Member> getMembers() {
        return members;
    }

    public List<GroupMemberSortModel> getGroupMemberSortModels() {
        return lists;
    }

    /**
     * May be null if no fetch has run or if the current user's account was not among the members
     * read.
     */
    public Member getCurrentMember() {
        return currentMember;
    }
}
