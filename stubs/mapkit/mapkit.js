// STAND-IN for MapKit JS, the outside map service behind the app's map page
// (src/main/res/raw/vienna_maps.html). It is no map: it offers just the parts of the mapkit
// API the page uses (init, Map with annotations and the select event, Coordinate,
// ImageAnnotation, Geocoder.reverseLookup), draws each marker as a plain square placed by its
// coordinate, and answers address look-ups with one place computed from the coordinate, so the
// page's calls come back through window.mapKitWebInterface.
(function () {
    function Coordinate(latitude, longitude) { this.latitude = latitude; this.longitude = longitude; }

    function ImageAnnotation(coordinate, options) {
        options = options || {};
        this.coordinate = coordinate;
        this.data = options.data || {};
        this.url = options.url;
        this.size = options.size || { width: 24, height: 24 };
        this.displayPriority = options.displayPriority;
    }

    function Map(elementId) {
        this.element = document.getElementById(elementId);
        this.annotations = [];
        this.listeners = {};
    }
    Map.prototype.addEventListener = function (type, listener) {
        (this.listeners[type] = this.listeners[type] || []).push(listener);
    };
    Map.prototype.addAnnotation = function (annotation) {
        var self = this;
        var square = document.createElement('div');
        square.style.cssText = 'position:absolute;background:#d22;' +
            'width:' + annotation.size.width + 'px;height:' + annotation.size.height + 'px;' +
            'left:' + ((annotation.coordinate.longitude + 180) / 360 * 100) + '%;' +
            'top:' + ((90 - annotation.coordinate.latitude) / 180 * 100) + '%;' +
            'z-index:' + (annotation.displayPriority || 1);
        square.onclick = function () {
            (self.listeners.select || []).forEach(function (listener) { listener({ annotation: annotation }); });
        };
        annotation.element = square;
        this.element.appendChild(square);
        this.annotations.push(annotation);
    };
    Map.prototype.removeAnnotation = function (annotation) {
        if (annotation.element && annotation.element.parentNode) annotation.element.parentNode.removeChild(annotation.element);
        this.annotations = this.annotations.filter(function (each) { return each !== annotation; });
    };
    Map.prototype.removeAnnotations = function (annotations) {
        annotations.slice().forEach(this.removeAnnotation, this);
    };

    function Geocoder(options) { this.language = (options || {}).language; }
    Geocoder.prototype.reverseLookup = function (coordinate, callback) {
        var name = coordinate.latitude.toFixed(4) + ', ' + coordinate.longitude.toFixed(4);
        var place = {
            name: name,
            coordinate: { latitude: coordinate.latitude, longitude: coordinate.longitude },
            formattedAddress: name,
            region: { center: { latitude: coordinate.latitude, longitude: coordinate.longitude },
                      span: { latitudeDelta: 0.01, longitudeDelta: 0.01 } },
            countryCode: 'XX',
            locality: 'Stand-in ' + (coordinate.latitude >= 0 ? 'North' : 'South'),
            administrativeArea: 'Stand-in ' + (coordinate.longitude >= 0 ? 'East' : 'West')
        };
        setTimeout(function () { callback(null, { results: [place] }); }, 0);
    };

    window.mapkit = {
        init: function (options) { this.language = options.language; },
        Coordinate: Coordinate,
        ImageAnnotation: ImageAnnotation,
        Map: Map,
        Geocoder: Geocoder
    };
})();
