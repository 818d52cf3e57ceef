package com.evtador.internal

class DownloadRequestQueue
