package im.getsocial.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import im.getsocial.sdk.api.model.users.UserUpdateData;
import im.getsocial.sdk.communities.CommunityRequestMapper;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.UserUpdate;

import org.junit.Test;

public class CoreTest extends SdkTest {
    @Test
    public void initOpensSessionForUserOfTheAppIdSetting() {
        assertTrue(GetSocial.isInitialized());
        final CurrentUser user = GetSocial.getCurrentUser();
        assertNotNull(user);
        assertTrue(stub.state.users.containsKey(user.getId()));
    }

    @Test
    public void updateDetailsReachesServer() {
        final UserUpdateData data = new UserUpdateData();
        data.displayName = "Ann";
        final UserUpdate update = CommunityRequestMapper.toUserUpdate(data);
        complete((onSuccess, onFailure) -> GetSocial.getCurrentUser().updateDetails(update, onSuccess, onFailure));
        assertEquals("Ann", GetSocial.getCurrentUser().getDisplayName());
        assertEquals("Ann", stub.state.users.get(GetSocial.getCurrentUser().getId()).displayName);
    }
}
