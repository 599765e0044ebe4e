// tmg-core.js: the mini-game JS SDK. It turns tt.xxx(...) calls into ttJSCore.invoke(api, json, id)
// and routes the native side's answers (ttJSBridge.invokeHandler), events
// (ttJSBridge.subscribeHandler) and timers (nativeInvokeTimer) back to the game.
(function (global) {
    var core = global.ttJSCore;
    var callbacks = {};
    var nextCallbackId = 1;
    var listeners = {};
    var timers = {};
    var nextTimerId = 1;

    function parse(text) {
        if (!text) {
            return {};
        }
        try {
            return JSON.parse(text);
        } catch (e) {
            return {data: text};
        }
    }

    function on(event, fn) {
        (listeners[event] = listeners[event] || []).push(fn);
    }

    function off(event, fn) {
        var list = listeners[event] || [];
        for (var i = list.length - 1; i >= 0; i--) {
            if (list[i] === fn) {
                list.splice(i, 1);
            }
        }
    }

    global.ttJSBridge = {
        invokeHandler: function (callbackId, data) {
            var cb = callbacks[callbackId];
            delete callbacks[callbackId];
            if (cb) {
                cb(parse(data));
            }
        },
        subscribeHandler: function (event, data, webviewId) {
            var list = (listeners[event] || []).slice();
            var value = parse(data);
            for (var i = 0; i < list.length; i++) {
                list[i](value, webviewId);
            }
        }
    };

    function invoke(api, params, cb) {
        var id = nextCallbackId++;
        if (cb) {
            callbacks[id] = cb;
        }
        return core.invoke(api, JSON.stringify(params || {}), id);
    }

    function isOk(api, res) {
        return typeof res.errMsg === 'string' && res.errMsg.indexOf(':ok') >= 0;
    }

    function asyncApi(api) {
        return function (obj) {
            obj = obj || {};
            invoke(api, obj, function (res) {
                if (isOk(api, res)) {
                    if (obj.success) obj.success(res);
                } else if (obj.fail) {
                    obj.fail(res);
                }
                if (obj.complete) obj.complete(res);
            });
        };
    }

    function syncApi(api) {
        return function (obj) {
            return parse(invoke(api, obj || {}));
        };
    }

    var tt = {};
    var asyncNames = ['showToast', 'hideToast', 'login', 'checkSession', 'getUserInfo', 'getSystemInfo',
        'getNetworkType', 'getConnectedWifi', 'setClipboardData', 'vibrateShort', 'vibrateLong',
        'setKeepScreenOn', 'exitMiniProgram', 'enableAccelerometer', 'getLocation', 'chooseImage',
        'chooseVideo', 'shareAppMessageDirectly', 'clearStorage', 'getSavedFileInfo', 'getSavedFileList',
        'hackathonPayment', 'createAudioInstance', 'destroyAudioInstance', 'setAudioState',
        'getAudioState', 'operateAudio', 'operateRequestTask', 'operateDownloadTask', 'operateUploadTask'];
    var syncNames = ['getStorageSync', 'setStorageSync', 'clearStorageSync', 'removeStorageSync',
        'getStorageInfoSync', 'getSystemInfoSync', 'getLaunchOptionsSync', 'getBatteryInfoSync',
        'getMenuButtonBoundingClientRect', 'operateRecorder'];
    var i;
    for (i = 0; i < asyncNames.length; i++) {
        tt[asyncNames[i]] = asyncApi(asyncNames[i]);
    }
    for (i = 0; i < syncNames.length; i++) {
        tt[syncNames[i]] = syncApi(syncNames[i]);
    }

    tt.on = on;
    tt.off = off;
    tt.onNetworkStatusChange = function (fn) { on('onNetworkStatusChange', fn); };
    tt.onAccelerometerChange = function (fn) { on('onAccelerometerChange', fn); };
    tt.onShow = function (fn) { on('onAppEnterForeground', fn); };
    tt.onHide = function (fn) { on('onAppEnterBackground', fn); };

    // Tasks (request, download, upload): created synchronously, their states arrive as events.
    function taskApi(createName, stateEvent, idKey) {
        var tasks = {};
        on(stateEvent, function (res) {
            var obj = tasks[res[idKey]];
            if (!obj) {
                return;
            }
            if (res.state === 'progressUpdate') {
                if (obj.onProgressUpdate) obj.onProgressUpdate(res);
                return;
            }
            delete tasks[res[idKey]];
            if (res.state === 'success') {
                if (obj.success) obj.success(res);
            } else if (obj.fail) {
                obj.fail(res);
            }
            if (obj.complete) obj.complete(res);
        });
        return function (obj) {
            obj = obj || {};
            var ret = parse(invoke(createName, obj));
            if (ret[idKey] !== undefined) {
                tasks[ret[idKey]] = obj;
            }
            return ret;
        };
    }
    tt.request = taskApi('createRequestTask', 'onRequestTaskStateChange', 'requestTaskId');
    tt.downloadFile = taskApi('createDownloadTask', 'onDownloadTaskStateChange', 'downloadTaskId');
    tt.uploadFile = taskApi('createUploadTask', 'onUploadTaskStateChange', 'uploadTaskId');
    tt.connectSocket = function (obj) {
        var ret = parse(invoke('createSocketTask', obj || {}));
        return ret;
    };

    tt.getStorage = function (obj) {
        obj = obj || {};
        var res = syncApi('getStorageSync')({key: obj.key});
        if (isOk('getStorage', res)) { if (obj.success) obj.success(res); } else if (obj.fail) obj.fail(res);
        if (obj.complete) obj.complete(res);
    };
    tt.setStorage = function (obj) {
        obj = obj || {};
        var res = syncApi('setStorageSync')({key: obj.key, data: obj.data, dataType: obj.dataType || 'String'});
        if (isOk('setStorage', res)) { if (obj.success) obj.success(res); } else if (obj.fail) obj.fail(res);
        if (obj.complete) obj.complete(res);
    };

    tt.getFileSystemManager = function () {
        var fs = {};
        var names = ['readFile', 'writeFile', 'access', 'copyFile', 'mkdir', 'rename', 'rmdir', 'readdir',
            'stat', 'unlink', 'unzip'];
        for (var j = 0; j < names.length; j++) {
            fs[names[j]] = asyncApi(names[j]);
            fs[names[j] + 'Sync'] = syncApi(names[j] + 'Sync');
        }
        fs.saveFileSync = syncApi('saveFileSync');
        return fs;
    };

    // Timers run on the native side and come back through nativeInvokeTimer(type, id).
    function addTimer(type, fn, delay, args) {
        var id = nextTimerId++;
        timers[id] = {fn: fn, args: args, type: type};
        core.setTimer(type, id, delay || 0);
        return id;
    }
    global.setTimeout = function (fn, delay) {
        return addTimer('Timeout', fn, delay, Array.prototype.slice.call(arguments, 2));
    };
    global.setInterval = function (fn, delay) {
        return addTimer('Interval', fn, delay, Array.prototype.slice.call(arguments, 2));
    };
    global.clearTimeout = global.clearInterval = function (id) {
        var t = timers[id];
        delete timers[id];
        if (t) {
            core.clearTimer(t.type, id);
        }
    };
    global.nativeInvokeTimer = function (type, id) {
        var t = timers[id];
        if (!t) {
            return;
        }
        if (type === 'Timeout') {
            delete timers[id];
        }
        t.fn.apply(global, t.args || []);
    };

    global.console = global.console || {};
    global.console.log = function () {
        core.print('log', Array.prototype.join.call(arguments, ' '));
    };
    global.console.error = function () {
        core.print('error', Array.prototype.join.call(arguments, ' '));
    };

    global.tt = tt;
    core.onDocumentReady();
})(this);
