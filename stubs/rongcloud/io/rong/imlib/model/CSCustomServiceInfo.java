// Stand-in for the RongCloud IM SDK's customer-service profile: no service receives it, so the
// builder keeps nothing.
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    public static class Builder {

        public Builder nickName(String nickName) {
            return this;
        }

        public Builder userId(String userId) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
