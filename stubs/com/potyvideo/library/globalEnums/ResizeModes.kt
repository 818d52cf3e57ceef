// Stand-in for AndExoPlayer's resize enums (com.potyvideo.library.globalEnums; the library is
// JitPack-only and not served here). AndExoPlayerView scales its framework VideoView by them.
package com.potyvideo.library.globalEnums

enum class EnumResizeMode { FIT, FILL, ZOOM }

enum class AndExoPlayerResizeMode { Fit, Fill, FixedHeight, FixedWidth, Zoom }
