// Page script: BrowserFragment injects it, wrapped in a function, into the Instagram page after each
// loaded resource, so it runs many times and marks what it has already done. It puts a "Download"
// button on each post of the feed, and one on the page itself when the page shows a single post, a
// reel or a story. A tap hands the bridge ADAPTATION_HOLDER the post's link
// (onReceivedPostURL(link, isStory)); a story that shows an image hands it the image instead
// (onReceiveImageData(json) with the keys ImageDetectorResponse reads).
var bridge = window.ADAPTATION_HOLDER;
if (!bridge) return;
var POST_LINK = /^https?:\/\/(www\.)?instagram\.com\/(p|reel|reels)\/[^\/?#]+/;
var POST_PAGE = /^\/(p|reel|reels)\/[^\/]+/;
var STORY_PAGE = /^\/stories\/[^\/]+\/(\d+)/;

function addButton(host, id, fixed, onTap) {
    var button = document.createElement('button');
    if (id) button.id = id;
    button.textContent = 'Download';
    button.style.cssText = (fixed ? 'position:fixed;top:64px;' : 'position:absolute;top:8px;') +
        'right:8px;z-index:99999;padding:6px 12px;border:0;border-radius:6px;' +
        'background:#0095f6;color:#fff;font-weight:bold;';
    button.addEventListener('click', function (event) {
        event.preventDefault();
        event.stopPropagation();
        onTap();
    });
    host.appendChild(button);
}

function largestImage() {
    var best = null, bestArea = 0;
    var images = document.getElementsByTagName('img');
    for (var i = 0; i < images.length; i++) {
        var area = (images[i].naturalWidth || images[i].width) * (images[i].naturalHeight || images[i].height);
        if (area > bestArea) { best = images[i]; bestArea = area; }
    }
    return best;
}

function tapPage() {
    var story = location.pathname.match(STORY_PAGE);
    if (!story) {
        bridge.onReceivedPostURL(location.href, false);
    } else if (document.getElementsByTagName('video').length > 0) {
        bridge.onReceivedPostURL(location.href, true);
    } else {
        var image = largestImage();
        if (!image) return;
        bridge.onReceiveImageData(JSON.stringify({
            image_id: story[1],
            thumb_url: image.currentSrc || image.src,
            media_type: 'Image/jpeg',
            is_story: true
        }));
    }
}

// The page button follows the address, which Instagram changes without reloading.
var pageButton = document.getElementById('rvd-page-download');
var onPostPage = POST_PAGE.test(location.pathname) || STORY_PAGE.test(location.pathname);
if (onPostPage && !pageButton) addButton(document.body, 'rvd-page-download', true, tapPage);
if (!onPostPage && pageButton) pageButton.parentNode.removeChild(pageButton);

var articles = document.getElementsByTagName('article');
for (var i = 0; i < articles.length; i++) {
    var article = articles[i];
    if (article.getAttribute('data-rvd')) continue;
    var links = article.getElementsByTagName('a');
    for (var j = 0; j < links.length; j++) {
        var link = links[j].href.match(POST_LINK);
        if (!link) continue;
        article.setAttribute('data-rvd', '1');
        article.style.position = 'relative';
        addButton(article, null, false, (function (url) {
            return function () { bridge.onReceivedPostURL(url + '/', false); };
        })(link[0]));
        break;
    }
}
