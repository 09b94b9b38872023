package com.sg.soldaza.common.domain;

import java.util.List;

/**
 * Response shape that adds a list of RankEntity rows to BaseGson's status and msg. Each rank has a
 * name, a money amount and a description, all kept as Strings.
 */
public class MemberGson extends BaseGson {

    private List<RankEntity> result;

    public List<RankEntity> getResult() {
        return result;
    }

    public static class RankEntity {

        private String rankname;
        private String money;
        private String des;

        public String getRankname() {
            return rankname;
        }

        public String getMoney() {
            return money;
        }

        public String getDes() {
            return des;
        }
    }
}
