package com.seltatia.api.blocking;

import OOOQI.QolDD;

import com.seltatia.api.download.PostPage;
import com.seltatia.util.SingletonHolder;

import lDIID.D1I1I;
import lDIID.Q1lo0.D0llo;
import lDIID.Q1lo0.DID00;
import lDIID.Q1lo0.IQOOo;
import lDIID.Q1lo0.IlIlD;
import lDIID.Q1lo0.QOOoo;
import lDIID.Q1lo0.lDOO1;
import lDIID.Q1lo0.lIO11;
import lDIID.Q1lo0.oDoD1;
import lDIID.Q1lo0.oIOIo;

public interface UserApi {

    /**
     * The annotation is fully qualified because D1I1I is already imported as the return type.
     */
    @lDIID.Q1lo0.D1I1I(ooOI1 = "/user_image")
    D1I1I<SingletonHolder> getUserImage();

    @lIO11(ooOI1 = "/last_likes")
    D1I1I<PostLikeCounts> getLastLikes(@DID00(ooOI1 = "reset") Boolean isReset);

    @lIO11(ooOI1 = "/user")
    D1I1I<UserContainer> getUserByName(@DID00(ooOI1 = "username") String username);

    @lIO11(ooOI1 = "/user/me")
    D1I1I<UserContainer> getCurrentUser();

    /**
     * Offset and limit are int, so unlike Integer parameters they can never be null.
     */
    @lIO11(ooOI1 = "/user/blocked")
    D1I1I<BlockedUsersResponseDto> getBlockedUsers(@DID00(ooOI1 = "offset") int offset, @DID00(ooOI1 = "limit") int limit);

    @lIO11(ooOI1 = "/user/{user_id}")
    D1I1I<UserContainer> getUser(@oDoD1(ooOI1 = "user_id") String userId);

    /**
     * The mode is fixed inside the path string, not passed as a parameter.
     */
    @lIO11(ooOI1 = "/user/{user_id}/posts?mode=banned")
    D1I1I<PostPage> getBannedPosts(@oDoD1(ooOI1 = "user_id") String userId);

    @IlIlD(ooOI1 = "/user_image")
    @lDOO1
    D1I1I<SingletonHolder> uploadUserImage(@oIOIo QolDD.D1I1I photo);

    @IlIlD(ooOI1 = "/user/{user_id}/report")
    D1I1I<SingletonHolder> reportUser(@oDoD1(ooOI1 = "user_id") String userId, @DID00(ooOI1 = "type") String type);

    @D0llo(ooOI1 = "/user/block")
    D1I1I<SingletonHolder> blockUser(@IQOOo BlockProfileDto user);

    /**
     * The method is given as the string "DELETE", and this call still takes a body.
     */
    @QOOoo(ooOI1 = "DELETE", QD1oD = "/user/unblock", I0O1l = true)
    D1I1I<SingletonHolder> unblockUser(@IQOOo BlockProfileDto user);

    @D0llo(ooOI1 = "/user/me")
    D1I1I<SingletonHolder> updateCurrentUser(@IQOOo UsernameRequest username);
}
