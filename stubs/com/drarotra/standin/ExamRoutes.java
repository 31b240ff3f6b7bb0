/*
 * Stand-in for the exam module's backend (user/exam/getQuestionFile and the question file it
 * points to): a small question bank for subjects 1 and 4 as the CSV that ExamIndexActivity
 * imports (title,answer,choseList,pic,subjectType,questionType; options and multiple answers
 * separated by ";").
 */
package com.drarotra.standin;

import java.nio.charset.StandardCharsets;

final class ExamRoutes {

    static final int VERSION = 1;

    static final String FILE_PATH = "/static/exam/questions.csv";

    static final String QUESTIONS = "title,answer,choseList,pic,subjectType,questionType\n"
            // subject 1: true or false (3), single choice (1)
            + "驾驶机动车在道路上行驶必须随身携带驾驶证。,A,正确;错误,,1,3\n"
            + "饮酒后可以驾驶机动车。,B,正确;错误,,1,3\n"
            + "机动车行驶中遇到行人横过道路应当减速让行。,A,正确;错误,,1,3\n"
            + "驾驶证的有效期是几年？,C,3年;5年;6年;10年,,1,1\n"
            + "在没有限速标志的城市道路上，最高时速是多少？,B,20公里;30公里;50公里;70公里,,1,1\n"
            + "机动车在高速公路上发生故障时，警告标志应当设置在车后多少米以外？,D,50米;80米;100米;150米,,1,1\n"
            // subject 4: true or false (3), single choice (1), multiple choice (2)
            + "雨天行车应当降低车速并加大跟车距离。,A,正确;错误,,4,3\n"
            + "夜间会车时应当使用远光灯。,B,正确;错误,,4,3\n"
            + "车辆在冰雪路面上制动时应当怎样操作？,A,轻踏制动踏板;急踩制动踏板;拉紧驻车制动;空挡滑行,,4,1\n"
            + "发现前方道路堵塞时应当怎样做？,C,从右侧超越;鸣喇叭催促;依次排队等候;借对向车道通行,,4,1\n"
            + "下列哪些情况不得超车？,A;B;D,前车正在左转弯;前车正在超车;道路宽阔视线良好;行经交叉路口,,4,2\n"
            + "高速公路上遇大雾时应当怎样做？,A;C,开启雾灯和危险报警闪光灯;加速驶离;降低车速;停在行车道上,,4,2\n";

    private ExamRoutes() {
    }

    static void register(Backend backend) {
        backend.file(FILE_PATH, QUESTIONS.getBytes(StandardCharsets.UTF_8));
        backend.route("/user/exam/getQuestionFile", r -> backend.user(r) == null ? Backend.fail("请先登录")
                : Backend.ok("version", VERSION, "url", "https://" + r.host + FILE_PATH));
    }
}
