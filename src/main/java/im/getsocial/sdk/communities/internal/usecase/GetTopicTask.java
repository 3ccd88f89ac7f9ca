/*
 * Fetches one topic by its id.
 */
package im.getsocial.sdk.communities.internal.usecase;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.converters.CommunitiesConverter;
import im.getsocial.sdk.internal.api.model.SGTopic;
import im.getsocial.sdk.internal.common.usecase.BaseUseCase;

public final class GetTopicTask extends BaseUseCase {
    public void execute(final String id, final Callback<Topic> onSuccess, final FailureCallback onFailure) {
        // The id goes out as a bare string. The reply is read as SGTopic and converted to the
        // public Topic by toTopic.
        executeAndReturn(() -> CommunitiesConverter.toTopic(getCommunication().call("getTopic",
                p -> p.writeString(id), SGTopic::read)), onSuccess, onFailure);
    }
}
