/*
 * Part of the stand-in backend (see Backend): stands in for the community, activities and old home
 * tab paths of the app's servers. A post published (text and pictures) is listed first in the
 * feed; a user's like counts once; the author may delete a post or a comment; comments and replies
 * are kept under their post; the activities list and the home tab's activity card are fixed.
 */
package com.drarotra.standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommunityRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final class Post {
        final int id;
        final Backend.User author;
        final String word;
        final List<String> pictures;
        final String addtime;
        final Set<Integer> likedBy = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Post(int id, Backend.User author, String word, List<String> pictures) {
            this.id = id;
            this.author = author;
            this.word = word;
            this.pictures = pictures;
            this.addtime = LocalDateTime.now().format(TIME);
        }
    }

    private static final class Comment {
        final int id;
        final Backend.User author;
        final String content;
        final Comment to;
        final String addtime;

        Comment(int id, Backend.User author, String content, Comment to) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.to = to;
            this.addtime = LocalDateTime.now().format(TIME);
        }
    }

    private final Backend backend;
    /** Newest first. */
    private final List<Post> posts = new ArrayList<>();
    private int nextPostId = 1;
    private int nextCommentId = 1;

    private CommunityRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        CommunityRoutes routes = new CommunityRoutes(backend);
        backend.route("/api/community/get-content-list", routes::list);
        backend.route("/api/community/share-content", routes::share);
        backend.route("/api/community/give-fav", routes::like);
        backend.route("/api/community/del-content", routes::deletePost);
        backend.route("/api/community/comment", routes::comment);
        backend.route("/api/community/del-comment", routes::deleteComment);
        backend.route("/api/activity/get-act-list", routes::activities);
        backend.route("/userApi/charg-index/activity-graph", r -> Backend.ok("slide_src",
                "http://app-server.example/static/activity1.png", "title", "充电送积分"));
    }

    /** These paths answer data.code 0 for a live session and 2 for none (the app then asks to log in). */
    private static Map<String, Object> expired() {
        return Backend.row("data", Backend.row("code", 2), "status", 0, "info", "登录信息失效");
    }

    private static Map<String, Object> answer(int status, String info, Object... more) {
        Map<String, Object> answer = Backend.row("data", Backend.row("code", 0), "status", status, "info", info);
        answer.putAll(Backend.row(more));
        return answer;
    }

    private static String nameOf(Backend.User user) {
        return user.nickName == null || user.nickName.isEmpty() ? user.phone : user.nickName;
    }

    private Post post(Request request) {
        int id = request.intParam("content_id", 0);
        for (Post post : posts) {
            if (post.id == id) {
                return post;
            }
        }
        return null;
    }

    private Map<String, Object> list(Request request) {
        Backend.User me = backend.user(request);
        if (me == null) {
            return expired();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post post : posts) {
            rows.add(Backend.row("content_id", post.id, "nick_name", nameOf(post.author), "avatar_src", post.author.avatar,
                    "addtime", post.addtime, "word", post.word, "count", post.likedBy.size(),
                    "gave", post.likedBy.contains(me.id) ? 1 : 0, "is_own", post.author == me ? 1 : 0,
                    "image", post.pictures, "pic_original", post.pictures, "comment", comments(post, me)));
        }
        return answer(1, "ok", "list", Backend.page(rows, request.intParam("page", 1)));
    }

    /** Multipart: session_id, word and the pictures; text, pictures or both. Answers status 1 when kept. */
    private Map<String, Object> share(Request request) {
        Backend.User me = backend.user(request);
        if (me == null) {
            return expired();
        }
        String word = request.param("word") == null ? "" : request.param("word");
        if (word.trim().isEmpty() && request.files.isEmpty()) {
            return answer(0, "请输入内容");
        }
        int id = nextPostId++;
        List<String> pictures = new ArrayList<>();
        for (String file : request.files.values()) {
            pictures.add("http://app-server.example/static/community/" + id + "/" + file);
        }
        posts.add(0, new Post(id, me, word, pictures));
        return answer(1, "发布成功", "content_id", id);
    }

    private Map<String, Object> like(Request request) {
        Backend.User me = backend.user(request);
        if (me == null) {
            return expired();
        }
        Post post = post(request);
        if (post == null) {
            return answer(0, "动态不存在");
        }
        if (!post.likedBy.add(me.id)) {
            return answer(0, "您已经赞过了", "count", post.likedBy.size());
        }
        return answer(1, "点赞成功", "count", post.likedBy.size());
    }

    private Map<String, Object> deletePost(Request request) {
        Backend.User me = backend.user(request);
        if (me == null) {
            return expired();
        }
        Post post = post(request);
        if (post == null || post.author != me) {
            return answer(0, "删除失败");
        }
        posts.remove(post);
        return answer(1, "删除成功");
    }

    /** to_comment_id 0 answers the post; another id answers that comment, which may not be one's own. */
    private Map<String, Object> comment(Request request) {
        Backend.User me = backend.user(request);
        if (me == null) {
            return expired();
        }
        Post post = post(request);
        if (post == null) {
            return answer(0, "动态不存在");
        }
        String content = request.param("content");
        if (content == null || content.trim().isEmpty()) {
            return answer(2, "评论不能为空");
        }
        Comment to = null;
        int toId = request.intParam("to_comment_id", 0);
        if (toId != 0) {
            for (Comment comment : post.comments) {
                if (comment.id == toId) {
                    to = comment;
                }
            }
            if (to == null) {
                return answer(0, "评论不存在");
            }
            if (to.author == me) {
                return answer(3, "自己不能评论自己");
            }
        }
        post.comments.add(new Comment(nextCommentId++, me, content, to));
        return answer(1, "评论成功", "list", comments(post, me));
    }

    private Map<String, Object> deleteComment(Request request) {
        Backend.User me = backend.user(request);
        if (me == null) {
            return expired();
        }
        Post post = post(request);
        int id = request.intParam("comment_id", 0);
        Comment found = null;
        if (post != null) {
            for (Comment comment : post.comments) {
                if (comment.id == id) {
                    found = comment;
                }
            }
        }
        if (found == null || found.author != me) {
            return answer(0, "删除失败");
        }
        post.comments.remove(found);
        return answer(1, "删除成功", "list", comments(post, me));
    }

    private static List<Map<String, Object>> comments(Post post, Backend.User me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment comment : post.comments) {
            rows.add(Backend.row("comment_id", String.valueOf(comment.id), "content_id", String.valueOf(post.id),
                    "user_id", String.valueOf(comment.author.id), "nick_name", nameOf(comment.author),
                    "content", comment.content, "addtime", comment.addtime, "time", comment.addtime,
                    "is_owner_comment", comment.author == me ? 1 : 0, "level", comment.to == null ? 0 : 1,
                    "root", "0", "to_comment_id", comment.to == null ? "0" : String.valueOf(comment.to.id),
                    "to_user_id", comment.to == null ? "" : String.valueOf(comment.to.author.id),
                    "to_nick_name", comment.to == null ? "" : nameOf(comment.to.author)));
        }
        return rows;
    }

    private Map<String, Object> activities(Request request) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(Backend.row("id", 2, "image", "http://app-server.example/static/act2.png", "status", 1));
        rows.add(Backend.row("id", 1, "image", "http://app-server.example/static/act1.png", "status", 2));
        return Backend.ok("list", rows);
    }
}
