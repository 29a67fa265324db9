#!/usr/bin/env python3
"""Stand-in for the shop API at http://shop.example (the real server can't be had here).

Serves index.php?g=api&m=newindex&a=NAME on 127.0.0.1:80 from shop_data.json beside it, and keeps
what is sent to it (views, histories, feedback) in memory while it runs. Python 3 standard
library only. stubs/hosts points shop.example at this machine."""
import json
import os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "shop_data.json"), encoding="utf-8"))
GOODS = {g["id"]: g for g in DATA["goods"]}
views = {}      # good id -> view count
histories = {}  # user id -> good ids, newest first
feedbacks = []


def good(gid):
    return {k: v for k, v in GOODS[gid].items() if k != "fenlei"}


def fenlei(q):
    return DATA["fenlei"]


def index(q):
    goods = [good(i) for i in DATA["index"]]
    today = sum(1 for g in goods if g["isToday"])
    return {"banners": DATA["banners"], "goods": goods, "updateStr": "今日更新%d款，共%d款" % (today, len(goods))}


def fenlei_shangping_list(q):
    cid = int(q.get("id", -1))
    return [good(g["id"]) for g in DATA["goods"] if g.get("fenlei") == cid]


def zhuanchang_shangpin_list(q):
    group = DATA["groups"].get(q.get("id", ""))
    if group is None:
        return None
    return {"name": group["name"], "goods": [good(i) for i in group["goods"]]}


def add_view_num(q):
    gid = int(q.get("id", -1))
    if gid not in GOODS:
        return {"code": "error"}
    views[gid] = views.get(gid, 0) + 1
    if q.get("userid"):
        history = histories.setdefault(q["userid"], [])
        if gid in history:
            history.remove(gid)
        history.insert(0, gid)
    return {"code": "success"}


def view_history(q):
    return [good(i) for i in histories.get(q.get("userid", ""), [])]


def del_view_history(q):
    histories.pop(q.get("mac_address", ""), None)
    return {"code": "success"}


def fankui_leixing(q):
    return DATA["fankui_leixing"]


def fankui(q):
    if not q.get("content", "").strip():
        return {"code": "error"}
    feedbacks.append({k: q.get(k, "") for k in ("userid", "type", "content", "qq", "phone")})
    return {"code": "success"}


ACTIONS = {f.__name__: f for f in (fenlei, index, fenlei_shangping_list, zhuanchang_shangpin_list, add_view_num,
                                   view_history, del_view_history, fankui_leixing, fankui)}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        action = ACTIONS.get(q.get("a")) if url.path == "/index.php" and q.get("g") == "api" and q.get("m") == "newindex" else None
        body = action(q) if action else None
        status = 404 if body is None else 200
        data = json.dumps({"code": "error"} if body is None else body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    ThreadingHTTPServer.allow_reuse_address = True
    ThreadingHTTPServer(("127.0.0.1", 80), Handler).serve_forever()
