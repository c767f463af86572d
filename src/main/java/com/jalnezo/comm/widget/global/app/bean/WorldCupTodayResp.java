/*
 * Typed reply for the World Cup day. It reuses BaseResp's code and message and fixes data to
 * DataDTO. The nesting mirrors the reply: data holds a name and a todayMath object, and todayMath
 * holds the match list. Reaching a match is therefore getData().getTodayMath().getMatchItemList(),
 * and each step may be null if the reply left it out.
 */
package com.jalnezo.comm.widget.global.app.bean;

import java.util.List;

/**
 * The World Cup's day: the tournament's name and today's matches.
 */
public class WorldCupTodayResp extends BaseResp<WorldCupTodayResp.DataDTO> {
    public static class DataDTO {
        private String name;
        private TodayMathDTO todayMath;

        public String getName() {
            return name;
        }

        public TodayMathDTO getTodayMath() {
            return todayMath;
        }

        public static class TodayMathDTO {
            /**
             * Nothing here defaults this list, so it is null, not empty, when the reply omits it.
             */
            private List<MatchItemListDTO> matchItemList;

            public List<MatchItemListDTO> getMatchItemList() {
                return matchItemList;
            }

            /** A match: both teams' names, scores and images, the round, its status, time and live page. */
            public static class MatchItemListDTO {
                /**
                 * The fields come in pairs: suffix 1 describes one team and suffix 2 the other.
                 * The digit ties each team's name to its score and image.
                 */
                private String teamName1;
                private String teamName2;
                /**
                 * Scores are strings, not numbers, so they are shown as given and must be parsed
                 * before any comparison.
                 */
                private String teamScore1;
                private String teamScore2;
                private String teamUrl1;
                private String teamUrl2;
                private String lineClamp;
                private String status;
                private String time;
                private String liveUrl;

                public String getTeamName1() {
                    return teamName1;
                }

                public String getTeamName2() {
                    return teamName2;
                }

                public String getTeamScore1() {
                    return teamScore1;
                }

                public String getTeamScore2() {
                    return teamScore2;
                }

                public String getTeamUrl1() {
                    return teamUrl1;
                }

                public String getTeamUrl2() {
                    return teamUrl2;
                }

                public String getLineClamp() {
                    return lineClamp;
                }

                public String getStatus() {
                    return status;
                }

                public String getTime() {
                    return time;
                }

                public String getLiveUrl() {
                    return liveUrl;
                }
            }
        }
    }
}
