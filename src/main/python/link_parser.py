"""Fetches Instagram posts and profile pictures for the app. Kotlin calls these functions through
Chaquopy: get_post from MediaChooserDialog and get_profile_pictures from ToolsFragment."""
import json
import urllib.error
import urllib.parse
import urllib.request

# The same User-Agent InstagramRemoteManager sends.
USER_AGENT = ("Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) "
              "AppleWebKit/420+")
PROFILE_URL = "https://i.instagram.com/api/v1/users/web_profile_info/?username="


def _get(url):
    request = urllib.request.Request(url, headers={"User-Agent": USER_AGENT})
    with urllib.request.urlopen(request, timeout=30) as response:
        return response.read().decode("utf-8")


def _media_item(node):
    # The first video or image version is the largest one.
    versions = node.get("video_versions")
    if versions:
        return {"is_video": True, "url": versions[0]["url"]}
    return {"is_video": False, "url": node["image_versions2"]["candidates"][0]["url"]}


def _from_items(data):
    item = data["items"][0]
    user = item["user"]
    caption = item.get("caption") or {}
    return {
        "shortcode": item["code"],
        "owner_username": user["username"],
        "owner_id": str(user["pk"]),
        "owner_profile_pic_url": user.get("profile_pic_url"),
        "date_utc": str(item.get("taken_at")),
        "caption": caption.get("text"),
        "likes": item.get("like_count"),
        "comments": item.get("comment_count"),
        "is_sponsored": item.get("is_sponsored", False),
        "alt_text": item.get("accessibility_caption"),
        "media": [_media_item(node) for node in item.get("carousel_media") or [item]],
    }


def _from_graphql(data):
    node = data["graphql"]["shortcode_media"]
    owner = node["owner"]
    children = [edge["node"] for edge in
                node.get("edge_sidecar_to_children", {}).get("edges", [])] or [node]
    captions = node.get("edge_media_to_caption", {}).get("edges") or [{"node": {}}]
    return {
        "shortcode": node["shortcode"],
        "owner_username": owner["username"],
        "owner_id": str(owner["id"]),
        "owner_profile_pic_url": owner.get("profile_pic_url"),
        "date_utc": str(node.get("taken_at_timestamp")),
        "caption": captions[0]["node"].get("text"),
        "likes": node.get("edge_media_preview_like", {}).get("count"),
        "comments": node.get("edge_media_to_parent_comment", {}).get("count"),
        "is_sponsored": node.get("is_ad", False),
        "alt_text": node.get("accessibility_caption"),
        "media": [{"is_video": bool(child.get("is_video")),
                   "url": child["video_url"] if child.get("is_video") else child["display_url"]}
                  for child in children],
    }


def get_post(url):
    """Returns [success, message, InsPost JSON]; the JSON is "" when success is False."""
    post_url = url.split("?")[0].split("#")[0]
    if not post_url.endswith("/"):
        post_url += "/"
    try:
        body = _get(post_url + "?__a=1&__d=dis")
    except urllib.error.HTTPError as e:
        return [False, "Unexpected code %d" % e.code, ""]
    except Exception as e:
        return [False, str(e), ""]
    if "not-logged-in" in body or "login_required" in body:
        return [False, "Login is required!", ""]
    try:
        data = json.loads(body)
        post = _from_graphql(data) if "graphql" in data else _from_items(data)
    except (ValueError, KeyError, IndexError, TypeError):
        return [False, "Failed to parse the post", ""]
    first = post["media"][0]
    post.update({
        "post_url": post_url,
        "url": first["url"],
        "is_video": first["is_video"],
        "video_url": first["url"] if first["is_video"] else None,
        "is_story": False,
    })
    return [True, "Success", json.dumps(post)]


def get_profile_pictures(names, progress):
    """names is one string of comma separated usernames, as ToolsFragment joins them.
    progress gets plain text for progress lines and ProfilePicture JSON for each picture found.
    Returns [success, message]."""
    names = [name.strip() for name in names.split(",") if name.strip()]
    found = 0
    for name in names:
        progress("Fetching the profile picture of %s..." % name)
        try:
            user = json.loads(_get(PROFILE_URL + urllib.parse.quote(name)))["data"]["user"]
            picture = user.get("profile_pic_url_hd") or user["profile_pic_url"]
        except Exception as e:
            progress("%s: %s" % (name, e))
            continue
        progress(json.dumps({"username": user.get("username", name), "profile_pic_url": picture}))
        found += 1
    if found == 0:
        return [False, "No profile picture found"]
    return [True, "Found %d of %d profile pictures" % (found, len(names))]
